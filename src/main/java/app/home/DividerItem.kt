/*
 * Groupie list item that shows a divider and passes optional top and bottom padding into its view
 * binding.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import app.ui.binding.ValueBaseBinding
import com.meltenex.app.R

class DividerItem(top: Boolean = false, bottom: Boolean = false) : BindableItem<ViewBinding>() {
    /**
     * Each flag chooses 16 or 0, so DividerItem(top = true) gives 16 on top and 0 below.
     */
    val topPadding = if (top) 16f else 0f
    val bottomPadding = if (bottom) 16f else 0f

    override fun getLayout(): Int {
        return R.layout.divider_item
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as ValueBaseBinding).run {
            // The top padding goes into the binding's max value and the bottom padding into its
            // min value.
            setMaxValue(topPadding)
            setMinValue(bottomPadding)
        }
    }

    override fun initializeViewBinding(view: View): ValueBaseBinding {
        return ValueBaseBinding.bind(view)
    }
}
