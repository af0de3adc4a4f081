package app.home

import android.view.View
import app.ui.binding.BannerBinding
import com.meltenex.app.R
import kd.a_2
import sc.stamp.briralix.data.OriginalHomeMeta

class ShopBranchBannerItem(
    private val listener: HomeViewModel,
    private val banner: OriginalHomeMeta.ShopBranchBanner,
    private val withElevation: Boolean
): a_2<BannerBinding>() {
    override fun d(): Int = R.layout.home_common_shop_branch_banner_item
    override fun g(binding: BannerBinding) {
        // The margin is applied only when elevation is requested. A missing context or resources
        // falls back to 0f, the same value flat banners get.
        val scale =
            if (withElevation) binding.root.context?.resources?.getDimension(R.dimen.card_elevation)
                ?: 0f else 0f
        binding.handler = listener
        binding.banner = banner
        binding.scale = scale
        binding.executePendingBindings()
    }

    override fun h(view: View): BannerBinding {
        return BannerBinding.bind(view)
    }
}
