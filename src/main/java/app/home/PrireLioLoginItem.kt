package app.home

import android.view.View
import app.ui.binding.ActionBinding
import com.meltenex.app.R

class PrireLioLoginItem(val viewModel: HomeViewModel) : kd.a_2<ActionBinding>() {
    override fun d(): Int {
        return R.layout.home_common_barcode_card_login_item
    }

    override fun g(viewBinding: ActionBinding) {
        viewBinding.handler = viewModel
        // Only the handler is bound because this item carries no model; flushing applies it before
        // the view is shown.
        viewBinding.executePendingBindings()
    }

    override fun h(view: View): ActionBinding {
        return ActionBinding.bind(view)
    }
}
