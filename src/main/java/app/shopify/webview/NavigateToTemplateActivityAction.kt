/*
 * Action invoked with Unit that starts TemplateActivity from the fragment's host activity.
 * requireActivity throws if the fragment is not attached.
 */
package app.shopify.webview

import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

public class NavigateToTemplateActivityAction(public val fragment: ShopifyWebViewFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        TemplateActivity.Launcher.start(fragment.requireActivity())
    }
}
