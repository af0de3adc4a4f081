package app.menu

import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView

class PostInvalidateAction(
    val view: CarouselBannerIndicatorView
) : () -> Unit {

    override fun invoke() {
        // Advances the pager on the view's UI thread; skipped when the view has no handler.
        view.handler?.post { CarouselBannerIndicatorView.advancePage(view) }
    }
}
