package app.menu

import androidx.viewpager.widget.ViewPager
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView

class BannerPageChangeListener(

    val view: CarouselBannerIndicatorView

) : ViewPager.OnPageChangeListener {

    override fun a(state: Int) {
        // no-op
    }

    /**
     * Only this callback updates the indicator; the other two are ignored.
     */
    override fun b(position: Int) {
        view.applyPosition(position)
    }

    override fun c(offset: Float, value: Int) {
        // no-op
    }

}
