/*
 * Feeds banner images to a ViewPager. instantiateItem builds one ImageView per banner, adds it to
 * the container and returns it as the page key. isViewFromObject and destroyItem rely on that same
 * object. Padding and corner radius come from the shared attributes, scaled to pixels.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.ui.util.loadRoundedImage
import sc.stamp.briralix.data.OriginalHomeMeta
import kotlin.math.roundToInt

class TopBannerPagerAdapter(
    val viewModel: HomeViewModel,
    val banners: List<OriginalHomeMeta.TopBanner>,
    val attributes: OriginalHomeMeta.TopBannerAttributes,
) : PagerAdapter() {
    /**
     * The object given back is the ImageView that instantiateItem added, so it is removed directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = banners.size

    /**
     * The view is matched to its key by identity. This holds because instantiateItem returns the
     * very view it added.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj as ImageView

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The position indexes banners directly. getCount limits the pager to positions from 0 to
        // banners.size - 1.
        val banner = banners[position]
        // Attribute values are multiplied by screen density and rounded to an Int. For
        // example, 8 at density 2.0 gives 16.0 before conversion.
        val leftMargin = (attributes.padding.left * container.context.resources.displayMetrics.density).roundToInt()
        val rightMargin = (attributes.padding.right * container.context.resources.displayMetrics.density).roundToInt()
        val cornerRadius = (attributes.cornerRadius * container.context.resources.displayMetrics.density).roundToInt()
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // These two calls set only the left and right padding, leaving the view's top and bottom
        // padding unchanged.
        imageView.setPadding(leftMargin, imageView.paddingTop, imageView.paddingRight, imageView.paddingBottom)
        imageView.setPadding(imageView.paddingLeft, imageView.paddingTop, rightMargin, imageView.paddingBottom)
        imageView.loadRoundedImage(banner.imageUrl, cornerRadius, false)
        // Each page gets its own listener built from this adapter and its banner.
        imageView.setOnClickListener(BannerClickListener(this, banner))
        container.addView(imageView)
        return imageView
    }
}
