/*
 * Runs account, card and check-in jobs through the repository implementations against the
 * StandInServer rule, with one scenario per test. The plain Application in @Config keeps App's own
 * start-up from running. setUp therefore builds the Briralix singleton itself, and tearDown clears
 * it.
 */
package sc.stamp.briralix.data.source

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import app.briralix.core.NetworkSettings
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.type.Gender
import testing.StandInServer

/** App jobs (account, card, check-in) through the app's repositories against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendJobsTest {
    @get:Rule
    val stub = StandInServer()
    private lateinit var users: UserRepositoryImpl
    private lateinit var cards: CardRepositoryImpl

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The same client id, secret and Staging environment that AppTest expects App to
        // configure.
        val config = AppConfig("template-client", "template-secret", "2.78.0", AppConfig.Environment.Staging, false, "auth-prefs", null, null)
        // Set before the repositories below are created through Briralix.getRepositoryProvider().
        Briralix.INSTANCE = Briralix(context, config, NetworkSettings(context))
        users = Briralix.getRepositoryProvider().createUserRepository()
        cards = Briralix.getRepositoryProvider().createCardRepository()
    }

    @After
    fun tearDown() {
        Briralix.INSTANCE = null
    }

    private fun createAccount(email: String, promoCode: String = "") = runBlocking {
        // GregorianCalendar months start at 0, so this date is 1 April 1990.
        val birthday = GregorianCalendar(1990, 3, 1).time
        // getOrThrow makes a refused sign-up fail the test at once instead of handing back a
        // failed Result.
        users.createTemplate(CreateUserParameters.Data.Full(email, "secret-1", birthday, Gender.FEMALE, "Test", "Hanako"), promoCode).getOrThrow()
    }

    /**
     * Only for results that are expected to fail: on a success, or on any other kind of exception,
     * the cast throws.
     */
    private fun error(result: Result<*>) = (result.exceptionOrNull() as BriralixApiException).errorData

    @Test
    fun createdAccountLogsInAndReadsItsCard() = runBlocking {
        val created = createAccount("new@stand-in.example", promoCode = "WELCOME100")
        assertEquals(Gender.FEMALE, created.data.attributes.gender)
        // After logout the card request is refused with status 401.
        users.logout()
        assertEquals("401", error(cards.getTemplateCard("1")).status)

        val login = users.loginTemplate(LoginUserParameters.Data.Email("new@stand-in.example", "secret-1"), "").getOrThrow()
        assertEquals(created.data.attributes.identifier, login.data.attributes.identifier)
        assertEquals(created.data.attributes.birthday, login.data.attributes.birthday)
        // 100 points means the WELCOME100 code used at sign-up was applied, and sending the same
        // code again is refused.
        assertEquals(100, cards.getTemplateCard("1").getOrThrow().attributes.point)
        assertEquals("Promo code used", error(users.sendPromoCode("1", "WELCOME100")).title)
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        // The wrong password is refused first, and the correct one then still logs the demo
        // account in, so the refusal left the account usable.
        val result = users.loginTemplate(LoginUserParameters.Data.Email("demo@stand-in.example", "wrong"), "")
        assertEquals("Login failed", error(result).title)
        users.loginTemplate(LoginUserParameters.Data.Email("demo@stand-in.example", "demo-pass"), "").getOrThrow()
        // 120 is the demo account's balance as the server serves it.
        assertEquals(120, cards.getTemplateCard("1").getOrThrow().attributes.point)
    }

    @Test
    fun checkinAndPhysicalCardAddPointsUntilTheAccountIsDeleted() = runBlocking {
        createAccount("points@stand-in.example")
        val checkins = Briralix.getRepositoryProvider().createCheckinRepository()
        // The check-in URI names a location code: a known one adds points and an unknown one
        // fails.
        val checkin = checkins.checkinTemplate("1", Uri.parse("get-stamps://checkin/cd/shibuya-2025"), null).getOrThrow()
        assertEquals("10 points added at Shibuya.", checkin.checkin.detail)
        assertTrue(checkins.checkinTemplate("1", Uri.parse("get-stamps://checkin/cd/nowhere"), null).isFailure)

        // Loading the same card number a second time is refused.
        cards.loadTemplatePhysicalCard("1", "2000000000017").getOrThrow()
        assertEquals("Card already loaded", error(cards.loadTemplatePhysicalCard("1", "2000000000017")).title)
        val card = cards.getTemplateCard("1").getOrThrow().attributes
        // The 310 includes the 10 check-in points, and the card now reports rank Silver.
        assertEquals(310, card.point)
        assertEquals("Silver", card.rank?.name)

        // Deleting the account, with a reason string, makes its credentials stop working.
        users.deleteTemplate("bye").getOrThrow()
        val login = users.loginTemplate(LoginUserParameters.Data.Email("points@stand-in.example", "secret-1"), "")
        assertEquals("Login failed", error(login).title)
    }
}
