/*
 * Groupie item for the home_common_barcode_card_login_item layout; it binds only the home view
 * model as handler, with no model data, and applies the binding at once.
 */
package app.home

import android.view.View
import app.ui.binding.ActionBinding
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem

class PrireLioLoginItem(val viewModel: HomeViewModel) : BindableItem<ActionBinding>() {
    override fun getLayout(): Int {
        return R.layout.home_common_barcode_card_login_item
    }

    override fun bind(viewBinding: ActionBinding, position: Int) {
        viewBinding.setHandler(viewModel)
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): ActionBinding {
        return ActionBinding.bind(view)
    }
}
