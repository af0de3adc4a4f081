package sc.stamp.briralix.template.ui.web

import androidx.navigation.fragment.navArgs
import app.web.NextPageWithUrlAction
import app.web.OutsideBaseWebFragment
import app.web.OutsideWebTopArgs
import c1.c_2

class OutsideWebTopFragment : OutsideBaseWebFragment() {
    private val urlArgs by navArgs<OutsideWebTopArgs>()

    override fun getInitialUrl(): String {
        return urlArgs.url
    }

    /**
     * Opens the URL as a new page, using NextPageWithUrlAction instead of NextPageAction.
     */
    override fun openInApp(url: String) {
        val action = NextPageWithUrlAction(url)
        c_2.q(this).o(action)
    }
}
