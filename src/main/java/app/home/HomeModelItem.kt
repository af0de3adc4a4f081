/*
 * A list row that shows a home card. Its view binding is created once per view, and on each bind
 * the row gets the view model as handler and the card's model.
 */
package app.home

import android.view.View
import app.ui.binding.HomeImageCardBaseBinding
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel
import com.xwray.groupie.viewbinding.BindableItem
import androidx.viewbinding.ViewBinding

class HomeModelItem(
    val listener: HomeViewModel,
    val model: HomeModel
) : BindableItem<ViewBinding>() {

    override fun getLayout(): Int = R.layout.home_7_item

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as HomeImageCardBaseBinding).apply {
            // Handler and model are both set before the bindings are run.
            setHandler(listener)
            setModel(this@HomeModelItem.model)
            // Applies the bindings right away, so a reused row shows this model before it is
            // drawn.
            executePendingBindings()
        }
    }

    /**
     * bind casts to HomeImageCardBaseBinding, so this must return that type.
     */
    override fun initializeViewBinding(view: View): ViewBinding {
        return HomeImageCardBaseBinding.bind(view)
    }
}
