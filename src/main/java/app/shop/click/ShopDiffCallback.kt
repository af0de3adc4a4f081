/*
 * Diff rules for the shop list: shops with equal ids are the same item, and they are rebound only
 * when a full equals comparison finds a difference.
 */
package app.shop.click

import androidx.recyclerview.widget.DiffUtil
import sc.stamp.briralix.template.model.ShopModel

class ShopDiffCallback() : DiffUtil.ItemCallback<ShopModel>() {
    override fun areItemsTheSame(oldItem: ShopModel, newItem: ShopModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ShopModel, newItem: ShopModel): Boolean {
        return oldItem == newItem
    }
}
