/*
 * Forwards ViewPager page selections to a carousel banner indicator view; scroll offsets and
 * scroll-state changes are ignored.
 */
package app.menu

import androidx.viewpager.widget.ViewPager
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView

class BannerPageChangeListener(

    val view: CarouselBannerIndicatorView

) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }

    override fun onPageSelected(position: Int) {
        // Passes the selected page index unchanged to the indicator view.
        CarouselBannerIndicatorView.applyPosition(view, position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }

}
