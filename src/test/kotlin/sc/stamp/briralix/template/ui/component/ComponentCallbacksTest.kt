package sc.stamp.briralix.template.ui.component

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Components with a rule of their own: each reports its clicks to its callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentCallbacksTest {
    private val compose = createComposeRule()

    /** The rule's host activity is not in the app's manifest, so it is registered first. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun ovalOutlinedButtonCallsBackOnEachClick() {
        var clicks = 0
        compose.setContent {
            OvalOutlinedButton(text = "詳細", color = Color.Red, onClickButton = { clicks++ })
        }
        compose.onNodeWithText("詳細").performClick()
        compose.onNodeWithText("詳細").performClick()
        assertEquals(2, clicks)
    }

    /** The error state shows its message, and its retry button calls onRequestRefresh. */
    @Test
    fun errorStateRetryCallsBack() {
        var refreshes = 0
        compose.setContent { ErrorState(message = "通信エラー", onRequestRefresh = { refreshes++ }) }
        compose.onNodeWithText("通信エラー").assertExists()
        compose.onNodeWithText("再試行").performClick()
        assertEquals(1, refreshes)
    }
}
