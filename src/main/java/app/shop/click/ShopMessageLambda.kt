/*
 * Passes a message to the fragment's shop-click callback, and skips it when no callbacks are set.
 */
package app.shop.click

import sc.stamp.briralix.template.ui.shops.ShopsFragment

class ShopMessageLambda(val fragment: ShopsFragment) : (String) -> Unit {

    override fun invoke(msg: String) {
        fragment.callbacks?.onShopClick(fragment, msg)
    }
}
