/*
 * Forwards a query string to the fragment's callbacks as a shop selection, and does nothing while
 * no callbacks are set.
 */
package app.shop.click

import sc.stamp.briralix.template.ui.shops.ShopMapFragment

class QueryCallback(
    private val fragment: ShopMapFragment
) : (String) -> Unit {

    override operator fun invoke(query: String) {
        fragment.callbacks?.onShopSelected(fragment, query)
    }
}
