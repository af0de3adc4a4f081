/*
 * Shows errors on the shop map fragment only while it is resumed; errors arriving at other times
 * are dropped, not queued.
 */
package app.shop.click

import app.ui.util.showErrorMessage
import sc.stamp.briralix.template.ui.shops.ShopMapFragment

class ErrorHandler(
    private val fragment: ShopMapFragment
) : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        if (fragment.isResumed) {
            fragment.showErrorMessage(error, false)
        }
    }
}
