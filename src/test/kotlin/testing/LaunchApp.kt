package testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.shopify.webview.AuthMode
import org.robolectric.Shadows.shadowOf
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AuthActivity

/** The app started as Android starts it (the manifest's launcher intent: the shell). */
fun launchApp(): ActivityScenario<TemplateActivity> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    return ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
}

/** Launches the app and runs block once the shell has built its bottom menu. */
fun onShell(block: (TemplateActivity) -> Unit) {
    launchApp().use { scenario ->
        scenario.onActivity { activity ->
            waitUntil { activity.binding.bottomNav.menu.size() > 0 }
            block(activity)
        }
    }
}

/** Launches the app and runs block once the bottom menu's "Other" tab is selected. */
fun onOtherTab(block: (TemplateActivity) -> Unit) = onShell { activity ->
    activity.binding.bottomNav.selectedItemId = activity.navigationItems.last().itemId
    block(activity)
}

/** Launches the app and runs block once the "Other" tab's row (entry: its title) has been clicked. */
fun onOtherTabRow(entry: Int, block: (TemplateActivity) -> Unit) = onOtherTab { activity ->
    val title = activity.getString(entry)
    waitUntil { clickable(activity, title) != null }
    click(activity, title)
    block(activity)
}

/** Launches the app, has the shell open a screen (open) and returns the intent of the activity it starts. */
fun openedFromShell(open: (TemplateActivity) -> Unit): Intent {
    lateinit var intent: Intent
    onShell { activity ->
        open(activity)
        intent = shadowOf(activity).nextStartedActivity
    }
    return intent
}

/** The next activity the given one starts, once it has started one. */
fun startedActivity(activity: Activity): Intent {
    waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}

/** Runs block on AuthActivity opened in the given mode (log in or sign up). */
fun onAuthActivity(mode: AuthMode, block: (AuthActivity) -> Unit) {
    val intent = Intent(ApplicationProvider.getApplicationContext(), AuthActivity::class.java)
        .putExtra("sc.stamp.briralix.template.intent_auth_method", mode)
    ActivityScenario.launch<AuthActivity>(intent).use { scenario -> scenario.onActivity(block) }
}
