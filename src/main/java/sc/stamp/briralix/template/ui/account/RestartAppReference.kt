/*
 * Callable that starts TemplateActivity through its Launcher from the fragment's activity, passing
 * no default bottom navigation index.
 */
package sc.stamp.briralix.template.ui.account

import sc.stamp.briralix.template.ui.TemplateActivity

internal class RestartAppReference(
    private val fragment: DeleteAccountFragment,
) : () -> Unit {

    override fun invoke() {
        TemplateActivity.Launcher.startWithBottomNavIndex(
            activity = fragment.requireActivity(),
            defaultIndex = null,
        )
    }
}
