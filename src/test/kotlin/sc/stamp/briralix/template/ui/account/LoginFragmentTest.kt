package sc.stamp.briralix.template.ui.account

import app.shopify.webview.AuthMode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInServer
import testing.assertLogsInAndStartsTheShell
import testing.onAuthActivity

/** AuthActivity in log-in mode shows LoginFragment; the seed's demo account logs in and the shell starts again. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    @get:Rule
    val stub = StandInServer()

    @Test
    fun demoAccountLogsInAndStartsTheShell() = onAuthActivity(AuthMode.LOGIN) { activity ->
        assertLogsInAndStartsTheShell(activity, "demo@stand-in.example", "demo-pass")
    }
}
