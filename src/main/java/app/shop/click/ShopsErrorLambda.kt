package app.shop.click

import app.ui.util.ContentEvent.Content
import app.ui.util.showErrorMessage
import sc.stamp.briralix.template.ui.shops.ShopsFragment

class ShopsErrorLambda(private val fragment: ShopsFragment) : (Content) -> Unit {
    override fun invoke(c: Content) {
        // Does nothing when the content carries no error.
        c.error?.let {
            // The last argument is true when shops are already listed.
            fragment.showErrorMessage(it, !c.empty)
            // Reset the endless-scroll state so the next page can be requested again
            val scrollListener = fragment.binding.recycler.scrollListener
            scrollListener.previousTotal = 0
            scrollListener.loading = true
        }
    }
}
