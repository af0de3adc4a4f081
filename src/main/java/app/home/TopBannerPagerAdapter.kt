package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import r5.q_2
import sc.stamp.briralix.data.OriginalHomeMeta
import util.loadRoundedImage

class TopBannerPagerAdapter(
    val viewModel: HomeViewModel,
    val banners: List<OriginalHomeMeta.TopBanner>,
    val attributes: OriginalHomeMeta.TopBannerAttributes,
) : t4.a_2() {
    /**
     * The object given back is the ImageView that d() added, so it is removed directly.
     */
    override fun a(container: ViewGroup, obj: Any) {
        container.removeView(obj as View)
    }

    override fun b(): Int = banners.size

    /**
     * Each page's key object is its own ImageView, so identity comparison suffices.
     */
    override fun e(view: View, obj: Any): Boolean = view === obj as ImageView

    override fun d(container: ViewGroup, position: Int): Any {
        val banner = banners[position]
        // Attribute values are multiplied by screen density and passed to q_2.e for an Int. For
        // example, 8 at density 2.0 gives 16.0 before conversion.
        val leftMargin = q_2.e(attributes.padding.left * container.context.resources.displayMetrics.density)
        val rightMargin = q_2.e(attributes.padding.right * container.context.resources.displayMetrics.density)
        val cornerRadius = q_2.e(attributes.cornerRadius * container.context.resources.displayMetrics.density)
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Only the left and right padding change; the existing top and bottom padding are kept.
        imageView.setPadding(leftMargin, imageView.paddingTop, imageView.paddingRight, imageView.paddingBottom)
        imageView.setPadding(imageView.paddingLeft, imageView.paddingTop, rightMargin, imageView.paddingBottom)
        imageView.loadRoundedImage(banner.imageUrl, cornerRadius, false)
        imageView.setOnClickListener(BannerClickListener(this, banner))
        container.addView(imageView)
        return imageView
    }
}
