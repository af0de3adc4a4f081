/*
 * FrameLayout holding one shop card for the map pager. The card is inflated into this view at
 * construction, with the compact flag as the binding's favorite variable and the shop as its
 * model.
 */
package app.shop.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ShopCardBinding2
import sc.stamp.briralix.template.model.ShopModel

class ShopMapItemView(
    context: Context,
    model: ShopModel,
    isCompact: Boolean
) : FrameLayout(context) {

    val binding = ShopCardBinding2.inflate(LayoutInflater.from(context), this, true).apply {
        setFavorite(isCompact)
        setModel(model)
    }

    /**
     * Clicks are handled by the card root, not by this frame, so a listener set here fires when
     * the card is tapped.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.cRoot.setOnClickListener(listener)
    }
}
