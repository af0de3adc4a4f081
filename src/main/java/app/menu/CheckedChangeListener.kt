package app.menu

import android.widget.RadioGroup
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView

/**
 * Moves the indicator's pager to the page of the checked button; each button's id is its page
 * index.
 */
class CheckedChangeListener(
    val view: CarouselBannerIndicatorView
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        CarouselBannerIndicatorView.selectPage(view, checkedId)
    }
}
