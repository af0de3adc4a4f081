package app.home

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.binding.HomeImageCardBaseBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel

class HomeModelItem(
    val listener: HomeViewModel,
    val model: HomeModel
) : kd.a_2() {

    override fun d(): Int = R.layout.home_7_item

    /**
     * The binding must be a HomeImageCardBaseBinding; any other type throws ClassCastException.
     */
    override fun g(viewBinding: s4.a_2) {
        (viewBinding as HomeImageCardBaseBinding).apply {
            // Handler and model are both set before R() runs.
            handler = listener
            setModel(this@HomeModelItem.model)
            R()
        }
    }

    override fun h(view: View): s4.a_2 {
        return ViewDataBinding.M(R.layout.home_7_item, view, null) as HomeImageCardBaseBinding
    }
}
