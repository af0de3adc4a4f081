/*
 * Injects the environment-specific header and footer removal script, but only at the Started page
 * event and only for URLs that pass isVeldeNorUri.
 */
package app.veldenor.webview

import android.net.Uri
import android.webkit.WebView
import app.ui.util.isVeldeNorUri
import sc.stamp.briralix.data.source.UserScriptRepositoryImpl

class VeldeNorHeaderFooterScript(repository: UserScriptRepositoryImpl) : app.web.BaseEcWebViewClient.UserScript(repository) {
    override fun getScriptName(): String = "stores_ec/${getEnvironmentName()}/remove_header_and_footer.js"
    override fun shouldRun(view: WebView, urlStr: String, title: String, n: app.web.PageEvent): Boolean =
        n == app.web.PageEvent.Started && Uri.parse(urlStr).isVeldeNorUri()
}
