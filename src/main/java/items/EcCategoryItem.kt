package items

import android.view.View
import com.meltenex.app.R
import app.ui.binding.CategoryItemBinding
import app.home.HomeViewModel
import sc.stamp.briralix.data.shopify.EcCategory

class EcCategoryItem(
    val listener: HomeViewModel?,
    val category: EcCategory
) : kd.a_2<CategoryItemBinding>() {
    override fun d(): Int {
        return R.layout.groupie_ec_category_item
    }

    /**
     * Clears the holder's u field when the item is released.
     */
    override fun f(viewHolder: kd.b_2<CategoryItemBinding>) {
        viewHolder.u = null
    }

    /**
     * Binds listener (possibly null) and category into the layout variables on every bind.
     */
    override fun g(viewBinding: CategoryItemBinding) {
        viewBinding.handler = listener
        viewBinding.category = category
    }

    override fun h(view: View): CategoryItemBinding {
        return CategoryItemBinding.bind(view)
    }
}
