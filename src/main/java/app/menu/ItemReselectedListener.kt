package app.menu

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * A tap on the entry that is already selected goes back to the start of its tab.
 */
class ItemReselectedListener(

    val activity: TemplateActivity

) : NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemReselected(menuItem: MenuItem) {
        activity.navController.value?.let { navController ->
            navController.popBackStack(navController.graph.startDestinationId, false)
        }
    }

}
