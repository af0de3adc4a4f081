package app.menu

import androidx.viewpager.widget.ViewPager
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView

class BannerPageChangeListener(

    val view: CarouselBannerIndicatorView

) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }

    /**
     * Only this callback updates the indicator; the other two are ignored.
     */
    override fun onPageSelected(position: Int) {
        view.applyPosition(position)
    }

    override fun onPageScrolled(position: Int, offset: Float, value: Int) {
        // no-op
    }

}
