package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.navArgs
import app.web.ActionWebToShopPager
import app.web.OutsidePageAction
import app.web.WebFragmentArgs
import app.web.WebPageAction
import c1.c_2
import com.meltenex.app.R

class WebFragment : BaseWebFragment() {
    private val urlArgs by navArgs<WebFragmentArgs>()

    override fun getInitialUrl(): String {
        return urlArgs.url
    }

    /**
     * Pages to stay on in the app are opened as a new web page destination.
     */
    override fun openPage(url: String) {
        val action = WebPageAction(url)
        c_2.q(this).o(action)
    }

    /**
     * External URLs go through OutsidePageAction instead of the in-app page action.
     */
    override fun openExternalPage(url: String) {
        val action = OutsidePageAction(url)
        c_2.q(this).o(action)
    }

    /**
     * Opens the shop pager titled with the localized shop string, passing needsOpenMapFirst
     * through unchanged.
     */
    override fun openShop(needsOpenMapFirst: Boolean) {
        val action = ActionWebToShopPager(
            getString(R.string.title_shop),
            needsOpenMapFirst
        )
        c_2.q(this).o(action)
    }
}
