/*
 * Observer callback that builds a one-time sign-in URL on the configured domain from a multipass
 * token and a redirect URL, then loads it in the fragment's web view.
 */
package app.veldenor.webview

import sc.stamp.briralix.data.stores_ec.MultipassToken
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment
import java.net.URL
import app.stamps.ValidatedUrl

class VeldeNorMultipassLoginLambda(
    private val fragment: VeldeNorWebViewFragment
): (Pair<MultipassToken, String>) -> Unit {
    override fun invoke(tokenWithUrl: Pair<MultipassToken, String>) {
        // ワンタイムログインURL
        val (multipassToken, successRedirectUrl) = tokenWithUrl
        val domain = fragment.veldeNorDomainConfig
        val multipassUrl =
            "${ValidatedUrl("https://${domain.value}")}/multipass/sign_in/${multipassToken.token}?uuid=${successRedirectUrl}"

        val uriToHttp = multipassUrl.startsWith("http://") || multipassUrl.startsWith("https://")
        val uriToPath = if (uriToHttp) { URL(multipassUrl).path } else { "" }

        fragment.binding.webView.loadUrl(multipassUrl)
    }
}
