/*
 * Injects the stores_jp variant of the header and footer removal script when a page starts loading
 * on the configured root shop domain.
 */
package app.veldenor.webview

import android.net.Uri
import android.webkit.WebView
import app.briralix.core.Briralix
import sc.stamp.briralix.data.source.UserScriptRepositoryImpl

class VeldeNorJpHeaderFooterScript(repository: UserScriptRepositoryImpl) : app.web.BaseEcWebViewClient.UserScript(repository) {
    override fun getScriptName(): String = "stores_ec/${getEnvironmentName()}/remove_header_and_footer_on_stores_jp.js"

    override fun shouldRun(view: WebView, urlStr: String, title: String, n: app.web.PageEvent): Boolean {
        // If no root shop domain is configured, the script never runs. Otherwise the URL host must
        // equal that domain exactly, so a subdomain does not match.
        val rootShopDomain = Briralix.getRepositoryProvider().createTemplateAppMetaRepository().veldeNorRootShopDomain ?: return false
        return n == app.web.PageEvent.Started && rootShopDomain == Uri.parse(urlStr).host
    }
}
