/*
 * Forwards page titles from the JavaScript bridge to the fragment's onAppTitleSet.
 */
package app.webview

class AuthRedirectHandler(private val host: AuthWebFragment) : ((String) -> Unit) {

    override fun invoke(title: String) {
        host.webView
        host.onAppTitleSet(title)
    }
}
