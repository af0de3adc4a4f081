package app.home

import android.view.View
import app.ui.binding.PrireLioBinding
import com.meltenex.app.R
import sc.stamp.briralix.data.OriginalHomeMeta

class PrireLioItem(val prireLio: OriginalHomeMeta.PrireLio) :
    kd.a_2<PrireLioBinding>() {
    override fun d(): Int {
        return R.layout.home_common_barcode_card_item
    }

    override fun g(viewBinding: PrireLioBinding) {
        viewBinding.barcode = prireLio
        // The binding is flushed immediately so a reused view never shows another card's barcode
        // until the next frame.
        viewBinding.executePendingBindings()
    }

    override fun h(view: View): PrireLioBinding {
        return PrireLioBinding.bind(view)
    }
}
