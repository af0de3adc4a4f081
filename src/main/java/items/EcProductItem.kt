/*
 * Groupie grid item that shows one shop product at half the row width through a data-binding
 * layout. The home view model is bound alongside it as the handler. Construction tags the item
 * with the companion's single ProductPlaceholder.
 */
package items

import android.view.View
import com.meltenex.app.R
import app.ui.binding.ProductItemBinding
import app.home.HomeItem2
import app.home.tagSectionItem
import app.home.HomeViewModel
import sc.stamp.briralix.data.shopify.EcProduct
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class EcProductItem(
    val listener: HomeViewModel?,
    val product: EcProduct
) : BindableItem<ProductItemBinding>() {
    init {
        // Every product item shares this one PLACEHOLDER instance.
        tagSectionItem(this, PLACEHOLDER)
    }

    override fun getLayout(): Int {
        return R.layout.groupie_ec_product_item
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Integer division: a span count of 2 gives 1, so two products fill a row.
        return spanCount / 2 // half of the span count
    }

    override fun unbind(viewHolder: GroupieViewHolder<ProductItemBinding>) {
        super.unbind(viewHolder)
    }

    override fun bind(viewBinding: ProductItemBinding, position: Int) {
        viewBinding.setHandler(listener)
        viewBinding.setProduct(product)
        // Applies the new handler and product immediately rather than on the next frame, so a
        // recycled view does not briefly show the previous product.
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): ProductItemBinding {
        return ProductItemBinding.bind(view)
    }

    /**
     * Marker type with no members; it is used only through its shared instance.
     */
    class ProductPlaceholder : HomeItem2

    companion object {
        @JvmField
        val PLACEHOLDER = ProductPlaceholder()
    }
}
