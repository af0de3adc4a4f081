/*
 * Groupie item that hands one shop category and the home view model to the binding of its layout.
 * The layout's binding expressions decide how they are used. It keeps the default span size and
 * does no section tagging.
 */
package items

import android.view.View
import com.meltenex.app.R
import app.ui.binding.CategoryItemBinding
import app.home.HomeViewModel
import sc.stamp.briralix.data.shopify.EcCategory
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class EcCategoryItem(
    val listener: HomeViewModel?,
    val category: EcCategory
) : BindableItem<CategoryItemBinding>() {
    override fun getLayout(): Int {
        return R.layout.groupie_ec_category_item
    }

    /**
     * Unbinds the holder when the item is released.
     */
    override fun unbind(viewHolder: GroupieViewHolder<CategoryItemBinding>) {
        super.unbind(viewHolder)
    }

    override fun bind(viewBinding: CategoryItemBinding, position: Int) {
        // Both values are set on every bind, so a recycled holder never keeps the previous
        // category or handler.
        viewBinding.setHandler(listener)
        viewBinding.setCategory(category)
    }

    override fun initializeViewBinding(view: View): CategoryItemBinding {
        return CategoryItemBinding.bind(view)
    }
}
