package app.menu

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * A tap on a bottom menu entry makes its item the current one. Entries without a graph (links
 * opened outside) do not stay selected.
 */
class ItemSelectedListener(

    val activity: TemplateActivity

) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val item = activity.navigationItems.firstOrNull { it.itemId == menuItem.itemId } ?: return false
        activity.currentItem.value = item
        return item.navigationGraphId != 0
    }

}
