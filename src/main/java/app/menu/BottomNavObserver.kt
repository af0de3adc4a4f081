package app.menu

import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.ui.util.BottomMenuItem
import app.ui.util.findNavHostFragment

/**
 * Shows the NavHostFragment of the current bottom item and detaches the others. An item without a
 * graph is a link: it is opened by onUriOpen, or by onTitleClick when onUriOpen does not take it.
 */
class BottomNavObserver(
    private val fragmentManager: FragmentManager,
    private val menuItems: List<BottomMenuItem>
) : (BottomMenuItem?) -> Unit {

    var onItemSelected: ((BottomMenuItem) -> Unit)? = null
    var onUriOpen: ((Uri?, String?) -> Boolean)? = null
    var onTitleClick: ((String) -> Unit)? = null

    override fun invoke(item: BottomMenuItem?) {
        item ?: return
        if (item.navigationGraphId == 0) {
            val link = item.link ?: return
            if (onUriOpen?.invoke(Uri.parse(link), item.title) != true) {
                onTitleClick?.invoke(link)
            }
            return
        }
        val selected = fragmentManager.findNavHostFragment(item.navGraphTag) ?: return
        val transaction = fragmentManager.beginTransaction()
        menuItems.filter { it != item }.forEach { other ->
            fragmentManager.findNavHostFragment(other.navGraphTag)?.let { transaction.detach(it) }
        }
        transaction.attach(selected)
            .setPrimaryNavigationFragment(selected)
            .setReorderingAllowed(true)
            .commitNow()
        onItemSelected?.invoke(item)
    }
}
