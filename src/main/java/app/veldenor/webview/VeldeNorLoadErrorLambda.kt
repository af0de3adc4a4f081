/*
 * Error callback that ignores the error and reloads the fragment's initial URL in its web view.
 */
package app.veldenor.webview

import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

class VeldeNorLoadErrorLambda(
    private val fragment: VeldeNorWebViewFragment
): (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        fragment.binding.webView.loadUrl(fragment.initialUrl)
    }
}
