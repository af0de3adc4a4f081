package sc.stamp.briralix.template.ui.component

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The error state shows its message, and its retry button calls onRequestRefresh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorStateTest {
    private val compose = createComposeRule()
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)
    @Test
    fun retryCallsBack() {
        var refreshes = 0
        compose.setContent { ErrorState(message = "通信エラー", onRequestRefresh = { refreshes++ }) }
        compose.onNodeWithText("通信エラー").assertExists()
        compose.onNodeWithText("再試行").performClick()
        assertEquals(1, refreshes)
    }
}
