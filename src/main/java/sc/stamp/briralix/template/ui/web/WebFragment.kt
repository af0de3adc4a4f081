/*
 * Shows a web page whose URL comes from WebFragmentArgs and answers BaseWebFragment's navigation
 * callbacks with navigation actions. In-app pages push ActionNextPage, external URLs use
 * ActionOutsidePage, and shop requests open the shop pager.
 */
package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import app.web.ActionNextPage
import app.web.ActionOutsidePage
import app.web.ActionWebToShopPager
import app.web.WebFragmentArgs
import com.meltenex.app.R

class WebFragment : BaseWebFragment() {
    private val urlArgs by navArgs<WebFragmentArgs>()

    override fun getInitialUrl(): String {
        return urlArgs.url
    }

    override fun openPage(url: String) {
        val action = ActionNextPage(url)
        findNavController().navigate(action)
    }

    /**
     * External URLs go through ActionOutsidePage instead of the in-app page action.
     */
    override fun openExternalPage(url: String) {
        val action = ActionOutsidePage(url)
        findNavController().navigate(action)
    }

    /**
     * The pager gets the localized shop title, and needsOpenMapFirst is passed through unchanged.
     */
    override fun openShop(needsOpenMapFirst: Boolean) {
        val action = ActionWebToShopPager(
            getString(R.string.title_shop),
            needsOpenMapFirst
        )
        findNavController().navigate(action)
    }
}
