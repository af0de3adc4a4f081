package app.ui.util

import android.net.Uri
import app.briralix.core.Briralix

/**
 * Tells from a link alone how the app opens it. A link marked with the "stampsapp" query parameter
 * leaves the app's web view: stampsapp=1 for the external browser, stampsapp=2 for a custom tab
 * (openExternalUrl strips both markers before opening).
 */
object UriKinds {

    /** An http(s) page served from the app platform's own host, shown in the app's web view. */
    fun isPlatformPage(uri: Uri): Boolean {
        val platformHost = Uri.parse(Briralix.getConfig().environment.buildBaseUrl()).host
        return (uri.scheme == "https" || uri.scheme == "http") && uri.host == platformHost
    }

    /** A link to a PDF file, judged by the path's extension in any letter case. */
    fun isPdf(uri: Uri): Boolean = uri.path?.endsWith(".pdf", ignoreCase = true) == true

    /** A link marked stampsapp=1, opened in the external browser. */
    fun isExternalBrowser(uri: Uri): Boolean = stampsAppMarker(uri) == "1"

    /** A link marked stampsapp=2, opened in a custom tab. */
    fun isCustomTab(uri: Uri): Boolean = stampsAppMarker(uri) == "2"

    /** A phone number link (tel:). */
    fun isTel(uri: Uri): Boolean = uri.scheme == "tel"

    // Opaque links (mailto:, tel:) have no query to read.
    private fun stampsAppMarker(uri: Uri): String? =
        if (uri.isHierarchical) uri.getQueryParameter("stampsapp") else null
}
