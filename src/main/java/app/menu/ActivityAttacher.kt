package app.menu

import androidx.navigation.NavController
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Makes the activity the destination listener of the selected tab's NavController (and no longer
 * of the one before), so it follows that tab's destinations.
 */
class ActivityAttacher(

    val activity: TemplateActivity

) : (NavController?) -> Unit {

    private var attached: NavController? = null

    override fun invoke(navController: NavController?) {
        attached?.removeOnDestinationChangedListener(activity)
        attached = navController
        navController?.addOnDestinationChangedListener(activity)
    }

}
