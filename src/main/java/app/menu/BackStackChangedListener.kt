package app.menu

import androidx.fragment.app.FragmentManager
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * After a change of the back stack, a tab left without a destination starts over at its graph.
 */
class BackStackChangedListener(

    val activity: TemplateActivity

) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        activity.navController.value?.let { navController ->
            if (navController.currentDestination == null) {
                navController.navigate(navController.graph.id)
            }
        }
    }

}
