/*
 * Turns a selected index into a one-shot event carrying the shop at that index.
 */
package app.shop.click

import sc.stamp.briralix.template.model.ShopModel
import app.ui.util.ConsumableEvent

class SelectedShopLookup(private val viewModel: ShopMapViewModel) : (Int) -> ConsumableEvent<ShopModel?> {

    override fun invoke(item: Int): ConsumableEvent<ShopModel?> {
        val shops = viewModel.shopList.value
        // A list not loaded yet or an index out of range gives null; for example, index 3 in a
        // list of 3.
        val shop = shops?.getOrNull(item)
        return ConsumableEvent(shop)
    }
}
