package menu

import android.content.Intent
import android.view.MenuItem
import androidx.core.net.toUri
import app.briralix.core.Briralix
import app.ui.util.ConsumableEvent
import app.ui.util.startActivityWithTransition
import sc.stamp.briralix.data.UniversalNavigationItem
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.web.WebActivity

/**
 * Click of a toolbar item: QR opens the code reader (check-in), or the login when logged out;
 * WebView opens the item's link (in the in-app web view unless TemplateActivity.openUri takes it);
 * RELOAD reloads the current web page.
 */
class MenuItemClickListener(

    val item: UniversalNavigationItem,

    val activity: TemplateActivity

) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val viewModel = activity.viewModel
        when (item.type) {
            UniversalNavigationItem.Type.QR -> if (Briralix.getAuthRepository().isLoggedIn) {
                viewModel.codeReaderEvent.value = ConsumableEvent(Unit)
            } else {
                viewModel.openAuthEvent.value = ConsumableEvent(Unit)
            }
            UniversalNavigationItem.Type.WebView -> item.link?.let { link ->
                if (!activity.openUri(link.toUri(), null)) {
                    activity.startActivityWithTransition(
                        Intent(activity, WebActivity::class.java)
                            .putExtra("sc.stamp.briralix.template.intent_url", link)
                    )
                }
            }
            UniversalNavigationItem.Type.RELOAD -> viewModel.refreshFragmentEvent.value = ConsumableEvent(Unit)
        }
        return true
    }

}
