/*
 * Web view client for the store pages. It supplies two header and footer user scripts, opens
 * external links with an ACTION_VIEW intent, and reacts to page events. Every event can update the
 * view model's loading flag. A finished page on a matching URI while logged in pushes the store
 * login session expiry forward. Leaving a /logout URL logs out of both the store repository and
 * the app session.
 */
package app.veldenor.webview

import android.content.Intent
import android.net.Uri
import app.briralix.core.Briralix
import app.intents.ClipboardHelper
import app.stamps.toCalendar
import app.ui.util.isVeldeNorUri
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment
import java.net.URL
import java.util.Calendar
import java.util.Date

class VeldeNorWebViewClient(
    private val fragment: VeldeNorWebViewFragment,
    clipboardHelper: ClipboardHelper
) : app.web.BaseEcWebViewClient(clipboardHelper) {
    override val scripts = arrayOf<UserScript>(
        VeldeNorJpHeaderFooterScript(Briralix.getRepositoryProvider().createUserScriptRepository()),
        VeldeNorHeaderFooterScript(Briralix.getRepositoryProvider().createUserScriptRepository())
    )

    override fun openExternal(uri: Uri) = fragment.startActivity(
        Intent(Intent.ACTION_VIEW, uri)
    )

    override fun handleNavigation(urlStr: String, title: String, n: app.web.PageEvent): Boolean {
        // 読み込み中の状態を更新します。
        when (n.ordinal) {
            0 -> {
                fragment.viewModel.loadingState.value = true
            }
            1 -> {
                fragment.viewModel.loadingState.value = false
            }
            2 -> {
                fragment.viewModel.loadingState.value = true
            }
        }
        if (n == app.web.PageEvent.Finished) {
            val uriTo: Uri = Uri.parse(urlStr)
            if (uriTo.isVeldeNorUri() && Briralix.getAuthRepository().isLoggedIn ) {
                // 2週間分の期限を設定します。
                val totoExpirationCal = Date().toCalendar()
                // For example, a page finishing on the 1st sets expiry to the 15th. Every later
                // qualifying load slides it forward again.
                totoExpirationCal.add(Calendar.DATE, 14)
                Briralix.getAuthRepository().veldeNorLoginSessionExpirationAt = totoExpirationCal.time
            }
        }

        // ログアウト処理
        if (n == app.web.PageEvent.Leave) {
            val uriToHttp = urlStr.startsWith("http://") || urlStr.startsWith("https://")
            val uriToPath = if (uriToHttp) { URL(urlStr).path } else { "" }
            // Only an http or https URL whose path is exactly /logout triggers this. A query
            // string does not affect the path, but a trailing slash prevents a match.
            if (uriToHttp && uriToPath == "/logout") {
                fragment.viewModel.repository.logout()
                Briralix.getAuthRepository().clearSession()
            }
        }
        return false
    }
}
