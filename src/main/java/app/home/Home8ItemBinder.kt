/*
 * Binds one home_8_item row of a Groupie list: initializeViewBinding wraps the view as
 * CardElevationBinding, and bind casts it back to that type, then pushes the listener, the
 * HomeModel and an elevation into it.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.CardElevationBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.meltenex.app.R
import sc.stamp.briralix.template.model.HomeModel

class Home8ItemBinder(val listener: HomeViewModel?, val data: HomeModel) : BindableItem<ViewBinding>() {

    override fun getLayout(): Int = R.layout.home_8_item

    /**
     * Always false, so bind always sets elevation to 0f and never reads card_elevation.
     */
    val hasElevation: Boolean = false


    override fun bind(viewBinding: ViewBinding, position: Int) {
        // The cast holds only because initializeViewBinding creates this binding type.
        val binding = viewBinding as CardElevationBinding
        val elevation = when (hasElevation) {
            true -> binding.root.context?.resources?.getDimension(R.dimen.card_elevation) ?: 0f
            false -> 0f
        }
        binding.run {
            setLinkOpener(listener)
            setModel(data)
            setElevation(elevation)
            // Applies the values now, not at the next frame.
            executePendingBindings()
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = CardElevationBinding.bind(view)

}
