package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.navArgs
import app.web.ActionNextPage
import app.web.ActionOutsidePage
import app.web.ActionWebToShopPagerDuplicate
import app.web.WebShopArgs
import c1.c_2
import com.meltenex.app.R

class WebShopFragment : BaseWebFragment() {
    private val urlArgs by navArgs<WebShopArgs>()
    override fun getInitialUrl(): String {
        return urlArgs.url
    }

    /**
     * Same routing as WebFragment, but through this destination's own ActionNextPage.
     */
    override fun openPage(url: String) {
        val action = ActionNextPage(url)
        c_2.q(this).o(action)
    }

    /**
     * External URLs use ActionOutsidePage rather than the in-app page action.
     */
    override fun openExternalPage(url: String) {
        val action = ActionOutsidePage(url)
        c_2.q(this).o(action)
    }

    /**
     * Opens the shop pager with the localized shop title, passing needsOpenMapFirst through
     * unchanged.
     */
    override fun openShop(needsOpenMapFirst: Boolean) {
        val action = ActionWebToShopPagerDuplicate(
            getString(R.string.title_shop),
            needsOpenMapFirst
        )
        c_2.q(this).o(action)
    }
}
