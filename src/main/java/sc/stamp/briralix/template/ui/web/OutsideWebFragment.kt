package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.navArgs
import app.web.NextPageAction
import app.web.OutsideBaseWebFragment
import app.web.OutsideWebArgs
import c1.c_2

class OutsideWebFragment : OutsideBaseWebFragment() {
    private val urlArgs by navArgs<OutsideWebArgs>()
    override fun getInitialUrl(): String {
        return urlArgs.url
    }

    /**
     * Opens the URL as a new page by navigating with NextPageAction.
     */
    override fun openInApp(url: String) {
        val action = NextPageAction(url)
        c_2.q(this).o(action)
    }
}
