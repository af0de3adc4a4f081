package app.home

import android.view.View
import sc.stamp.briralix.data.OriginalHomeMeta

/**
 * Opens a top banner's link through the adapter's view model; a banner without a url does nothing.
 */
class BannerClickListener(
    private val adapter: TopBannerPagerAdapter,
    private val banner: OriginalHomeMeta.TopBanner
) : View.OnClickListener {
    override fun onClick(v: View) {
        banner.url?.let { adapter.viewModel.openUrl(it) }
    }
}
