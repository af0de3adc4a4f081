/*
 * Shows a page outside the app's domains, taking its start URL from OutsideWebArgs. Each URL
 * opened in the app is navigated to as a new page through ActionNextPage.
 */
package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.web.ActionNextPage
import app.web.OutsideBaseWebFragment
import app.web.OutsideWebArgs

class OutsideWebFragment : OutsideBaseWebFragment() {
    private val urlArgs by navArgs<OutsideWebArgs>()
    override fun getInitialUrl(): String {
        return urlArgs.url
    }

    /**
     * Opens the URL as a new page by navigating with ActionNextPage.
     */
    override fun openInApp(url: String) {
        val action = ActionNextPage(url)
        findNavController().navigate(action)
    }
}
