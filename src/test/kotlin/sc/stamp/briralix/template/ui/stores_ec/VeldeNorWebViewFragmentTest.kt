/*
 * Asks the shell to open a STORES item URL, captures the intent it starts, and checks that it
 * targets WebActivity. It then launches that intent and checks that the fragment shown in the
 * navigation host loaded exactly that URL.
 */
package sc.stamp.briralix.template.ui.stores_ec

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.meltenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.web.WebActivity
import testing.StandInServer
import testing.openedFromShell

/** A STORES link opened from the shell shows the STORES web view with that page (logged out: no multipass). */
@RunWith(RobolectricTestRunner::class)
class VeldeNorWebViewFragmentTest {
    @get:Rule
    val stub = StandInServer()

    @Test
    fun storesLinkOpensTheStoresWebView() {
        val url = "https://stand-in.stores.jp/items/1"
        val intent = openedFromShell { it.openUri(Uri.parse(url), "Store") }
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        ActivityScenario.launch<WebActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                // The web view fragment is not a direct child of the activity but the primary
                // navigation fragment of the nav host's child manager; idling the main looper
                // first lets navigation finish.
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val fragment = host.childFragmentManager.primaryNavigationFragment as VeldeNorWebViewFragment
                assertEquals(url, shadowOf(fragment.getWebView()).lastLoadedUrl)
            }
        }
    }
}
