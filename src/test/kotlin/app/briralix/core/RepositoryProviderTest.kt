/*
 * Each test makes two calls through the repositories Briralix hands out, answers them from canned
 * MockWebServer replies, and checks both the requests the app sent and how it parsed the replies.
 * setUp has to run before any repository is created, because the base URL comes from the system
 * property set there. tearDown clears that property again.
 */
package app.briralix.core

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.data.type.Gender

/**
 * The data layer as App builds it (Briralix → RepositoryProvider → Retrofit over OkHttp with the
 * app's interceptors and Gson), against a local HTTP peer named by the base-URL setting.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryProviderTest {
    /**
     * One server per test instance, and it serves its answers in the order they were enqueued.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The request paths asserted below begin with this prefix.
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.url("/api/app/v2/").toString())
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(AppConfig.Environment.BASE_URL_PROPERTY)
    }

    @Test
    fun loginSavesTheSessionAndLaterCallsPresentItsToken() {
        // The first answer is the login reply, and its meta token is what the later call must
        // carry.
        server.enqueue(MockResponse().setBody(
            """{"data":{"id":"1","attributes":{"identifer":"M-001","email":"a@example.com","gender":1}},"meta":{"token":"tok-1"}}"""))
        server.enqueue(MockResponse().setBody(
            """{"data":[{"id":"9","attributes":{"type":"shop","name":"店舗"},"links":{"url":"https://example.com/s"}}],"meta":{}}"""))
        val users = Briralix.getRepositoryProvider().createUserRepository()

        // Email login with the promo code PROMO, which travels in the JSON body next to client_id.
        val login = runBlocking { users.loginTemplate(LoginUserParameters.Data.Email("a@example.com", "secret"), "PROMO") }

        assertEquals(Gender.FEMALE, login.getOrThrow().data.attributes.gender)
        // takeRequest hands back requests in arrival order, so this one is the login call.
        val request = server.takeRequest()
        assertEquals("/api/app/v2/tmpl/user/login", request.path)
        assertEquals("template-client", request.getHeader("X-APP-CLIENT-ID"))
        assertEquals("stamp-card-template", request.getHeader("X-22INC-APP-NAME"))
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"client_id\":\"template-client\"") && body.contains("\"promo_code\":\"PROMO\""))
        // A successful login stores the session, so the auth repository reports logged in and
        // gives the identifier from the reply.
        assertTrue(Briralix.getAuthRepository().isLoggedIn)
        assertEquals("M-001", Briralix.getAuthRepository().identifier)

        val items = runBlocking { Briralix.getRepositoryProvider().createAppRepository().getTemplateAppItems("42") }

        assertEquals(AppItemType.SHOP, items.getOrThrow().data.single().attributes.type)
        val itemsRequest = server.takeRequest()
        assertEquals("/api/app/v2/tmpl/mini_apps/42/mini_app_items", itemsRequest.path)
        // The token saved from the login meta comes back as a Bearer header on the next call.
        assertEquals("Bearer tok-1", itemsRequest.getHeader("AUTHORIZATION"))
    }

    @Test
    fun errorAnswersBecomeApiExceptionsAndLeaveTheSessionAlone() {
        // A 401 with an errors object, whose title and detail must end up in the exception's
        // ErrorData.
        server.enqueue(MockResponse().setResponseCode(401).setBody(
            """{"errors":{"title":"ログインできません","detail":"パスワードが違います"}}"""))
        // A 500 with no body must map to ErrorData.EMPTY.
        server.enqueue(MockResponse().setResponseCode(500))
        val users = Briralix.getRepositoryProvider().createUserRepository()

        val refused = runBlocking { users.loginTemplate(LoginUserParameters.Data.Email("a@example.com", "wrong"), "") }
        val failed = runBlocking { users.getUser() }

        val error = refused.exceptionOrNull() as BriralixApiException
        assertEquals("ログインできません", error.errorData.title)
        assertEquals("パスワードが違います", error.errorData.detail)
        assertEquals(ErrorData.EMPTY, (failed.exceptionOrNull() as BriralixApiException).errorData)
        // Neither failed call may leave the user marked as logged in.
        assertFalse(Briralix.getAuthRepository().isLoggedIn)
    }
}
