/*
 * Function object that maps a shop list to true when it is empty.
 */
package app.shop.click

import sc.stamp.briralix.template.model.ShopModel

object IsEmptyPredicate : (List<ShopModel>) -> Boolean {
    override fun invoke(list: List<ShopModel>): Boolean = list.isEmpty()
}
