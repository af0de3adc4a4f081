/*
 * Handles navigation exactly as WebFragment does, but reads its start URL from WebShopArgs. Pages,
 * external URLs and shop requests each map to their own navigation action.
 */
package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.web.ActionNextPage
import app.web.ActionOutsidePage
import app.web.ActionWebToShopPager
import app.web.WebShopArgs
import com.meltenex.app.R

class WebShopFragment : BaseWebFragment() {
    private val urlArgs by navArgs<WebShopArgs>()
    override fun getInitialUrl(): String {
        return urlArgs.url
    }

    override fun openPage(url: String) {
        val action = ActionNextPage(url)
        findNavController().navigate(action)
    }

    override fun openExternalPage(url: String) {
        val action = ActionOutsidePage(url)
        findNavController().navigate(action)
    }

    /**
     * Opens the shop pager again with the localized shop title, passing needsOpenMapFirst through
     * unchanged.
     */
    override fun openShop(needsOpenMapFirst: Boolean) {
        val action = ActionWebToShopPager(
            getString(R.string.title_shop),
            needsOpenMapFirst
        )
        findNavController().navigate(action)
    }
}
