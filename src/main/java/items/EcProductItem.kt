package items

import android.view.View
import com.meltenex.app.R
import app.ui.binding.ProductItemBinding
import home.HomeItem
import app.home.HomeViewModel
import sc.stamp.briralix.data.shopify.EcProduct

class EcProductItem(
    val listener: HomeViewModel?,
    val product: EcProduct
) : kd.a_2<ProductItemBinding>() {
    init {
        a0.g_2.f(this, PLACEHOLDER)
    }

    override fun d(): Int {
        return R.layout.groupie_ec_product_item
    }

    /**
     * Integer division: a span count of 4 gives 2, and an odd count of 3 gives 1.
     */
    override fun e(i: Int): Int {
        return i / 2 // half of the span count
    }

    override fun f(viewHolder: kd.b_2<ProductItemBinding>) {
        viewHolder.u = null
    }

    /**
     * The handler may be null. The layout receives it as it is.
     */
    override fun g(viewBinding: ProductItemBinding) {
        viewBinding.handler = listener
        viewBinding.product = product
        com.meltenex.app.R()
    }

    override fun h(view: View): ProductItemBinding {
        return ProductItemBinding.bind(view)
    }

    class ProductPlaceholder : HomeItem

    companion object {
        /**
         * A single shared instance is used by every product item.
         */
        @JvmField
        val PLACEHOLDER = ProductPlaceholder()
    }
}
