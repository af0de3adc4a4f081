package app.menu

import androidx.core.view.isVisible
import sc.stamp.briralix.template.ui.TemplateActivity

/**
 * Hides the bottom menu while the soft keyboard is shown and shows it again when it closes.
 */
class BottomNavVisibility(

    val activity: TemplateActivity

) : (Boolean) -> Unit {

    override fun invoke(isKeyboardVisible: Boolean) {
        activity.binding.bottomNav.isVisible = !isKeyboardVisible
    }

}
