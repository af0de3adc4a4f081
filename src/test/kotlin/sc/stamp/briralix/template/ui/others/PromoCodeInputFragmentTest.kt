/*
 * Logs in, opens the promo code row from the Other tab, types WELCOME100 into the first Compose
 * node with a SetText action, taps send, and waits for the success message. The text is set
 * through the semantics action instead of key events, and the main looper is idled so the new text
 * is in place before send is tapped.
 */
package sc.stamp.briralix.template.ui.others

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.os.Looper
import com.meltenex.app.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServer
import testing.click
import testing.logInDemo
import testing.onOtherTabRow
import testing.screenNodes
import testing.screenTexts
import testing.waitUntil

/** From the "Other" tab the promo code entry opens the promo code screen, which sends a seed code. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeInputFragmentTest {
    @get:Rule
    val stub = StandInServer()

    @Test
    fun promoCodeEntryOpensTheFormThatSendsASeedCode() {
        logInDemo()
        onOtherTabRow(R.string.title_promo_code_input) { activity ->
            waitUntil { screenNodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            val field = screenNodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            field.config[SemanticsActions.SetText].action!!(AnnotatedString("WELCOME100"))
            shadowOf(Looper.getMainLooper()).idle()
            click(activity, activity.getString(R.string.button_send))
            val success = activity.getString(R.string.message_promo_code_success)
            waitUntil { success in screenTexts(activity) }
        }
    }
}
