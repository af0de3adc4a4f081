/*
 * Builds a Groupie row that shows one shop branch banner. It uses the HomeViewModel as handler and
 * passes an optional card elevation to the binding as scale.
 */
package app.home

import android.view.View
import app.ui.binding.BannerBinding
import com.meltenex.app.R
import com.xwray.groupie.viewbinding.BindableItem
import sc.stamp.briralix.data.OriginalHomeMeta

class ShopBranchBannerItem(
    private val listener: HomeViewModel,
    private val banner: OriginalHomeMeta.ShopBranchBanner,
    private val withElevation: Boolean
): BindableItem<BannerBinding>() {
    override fun getLayout(): Int = R.layout.home_common_shop_branch_banner_item
    override fun bind(binding: BannerBinding, position: Int) {
        // Uses the card_elevation dimension in pixels when withElevation is set and a context is
        // present, otherwise 0f. The elvis operator applies only inside the first branch.
        val scale =
            if (withElevation) binding.root.context?.resources?.getDimension(R.dimen.card_elevation)
                ?: 0f else 0f
        binding.setHandler(listener)
        binding.setBanner(banner)
        binding.setScale(scale)
        // Applies the handler, banner and scale at once, so the recycled row is correct before it
        // is drawn.
        binding.executePendingBindings()
    }

    override fun initializeViewBinding(view: View): BannerBinding {
        return BannerBinding.bind(view)
    }
}
