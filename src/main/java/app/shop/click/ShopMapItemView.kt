package app.shop.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.meltenex.app.databinding.ShopMapItemBinding
import sc.stamp.briralix.template.model.ShopModel

class ShopMapItemView(
    context: Context,
    model: ShopModel,
    isCompact: Boolean
) : FrameLayout(context) {

    /**
     * The layout is inflated and attached during construction; isCompact feeds isFavorite.
     */
    val binding = ShopMapItemBinding.inflate(LayoutInflater.from(context), this, true).apply {
        isFavorite = isCompact
        this.model = model
    }

    /**
     * Clicks go to the card, not to the surrounding frame.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.card.setOnClickListener(listener)
    }
}
