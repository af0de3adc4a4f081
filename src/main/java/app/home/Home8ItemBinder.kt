package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.Home8ItemBinding
import app.item.ItemBinder
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel

class Home8ItemBinder(val listener: HomeClickListener?, val data: HomeModel) : ItemBinder() {

    override fun getLayoutId(): Int = R.layout.home_8_item

    /**
     * Always false, so bindView always sets elevation to 0f and never reads card_elevation.
     */
    val hasElevation: Boolean = false


    override fun bindView(viewBinding: ViewBinding) {
        val binding = viewBinding as Home8ItemBinding
        val elevation = when (hasElevation) {
            // Falls back to 0f if the context or resources are null.
            true -> binding.root.context?.resources?.getDimension(R.dimen.card_elevation) ?: 0f
            false -> 0f
        }
        binding.run {
            linkOpener = listener
            model = data
            this.elevation = elevation
            // Applies the bound values now instead of on the next frame.
            executePendingBindings()
        }
    }

    override fun createViewBinding(view: View): ViewBinding = Home8ItemBinding.bind(view)

}
