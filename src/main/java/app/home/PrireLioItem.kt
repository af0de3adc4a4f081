/*
 * Groupie item that shows one OriginalHomeMeta.PrireLio record in the
 * home_common_barcode_card_item layout, binding it through setBarcode and applying the binding at
 * once so a recycled view shows it right away.
 */
package app.home

import android.view.View
import app.ui.binding.PrireLioBinding
import com.meltenex.app.R
import sc.stamp.briralix.data.OriginalHomeMeta
import com.xwray.groupie.viewbinding.BindableItem

class PrireLioItem(val prireLio: OriginalHomeMeta.PrireLio) :
    BindableItem<PrireLioBinding>() {
    override fun getLayout(): Int {
        return R.layout.home_common_barcode_card_item
    }

    override fun bind(viewBinding: PrireLioBinding, position: Int) {
        viewBinding.setBarcode(prireLio)
        viewBinding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): PrireLioBinding {
        return PrireLioBinding.bind(view)
    }
}
