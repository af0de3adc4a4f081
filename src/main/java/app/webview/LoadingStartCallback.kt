/*
 * Runs when a page starts loading. It shows the progress bar and tells hostCallbacks. If an error
 * view was showing, both it and the WebView are hidden until the load finishes, so the old error
 * doesn't stay on screen.
 */
package app.webview

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.meltenex.app.R

class LoadingStartCallback(private val host: BaseWebFragment) : (WebView?, String?) -> Unit {

    override fun invoke(webView: WebView?, url: String?) {
        if (host.activity != null && !host.isDetached) {
            // The WebView is hidden only when the error root was visible; onPageFinished shows the
            // WebView again.
            host.errorRoot?.takeIf { it.visibility == View.VISIBLE }?.run {
                visibility = View.GONE
                host.webView?.visibility = View.GONE
            }
            host.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE

            host.hostCallbacks?.onLoadStarted()
        }
    }
}
