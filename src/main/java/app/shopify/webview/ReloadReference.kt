/*
 * Zero-argument callback that starts TemplateActivity from the fragment's host activity.
 * requireActivity throws if the fragment is detached.
 */
package app.shopify.webview

import sc.stamp.briralix.template.ui.TemplateActivity

internal class ReloadReference(
    private val receiver: BaseComposeFragment,
) : () -> Unit {
    override fun invoke() {
        TemplateActivity.start(receiver.requireActivity())
    }
}
