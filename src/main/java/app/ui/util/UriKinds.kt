package app.ui.util

import android.net.Uri
import app.briralix.core.Briralix

// How the app opens a link, told from the link alone. A link marked with the "stampsapp" query
// parameter leaves the app's web view: stampsapp=1 for the external browser, stampsapp=2 for a
// custom tab (openExternalUrl strips both markers before opening).

/** An http(s) page of the template CMS, served from the app platform's own host. */
val Uri.isTemplateCms: Boolean
    get() {
        val platformHost = Uri.parse(Briralix.getConfig().environment.buildBaseUrl()).host
        return (scheme == "https" || scheme == "http") && host == platformHost
    }

/** A link to a PDF file, judged by the path's extension in any letter case. */
val Uri.isPdf: Boolean
    get() = path?.endsWith(".pdf", ignoreCase = true) == true

/** A link marked stampsapp=1, opened in the external browser. */
val Uri.isExternalBrowserLink: Boolean
    get() = stampsAppMarker == "1"

/** A link marked stampsapp=2, opened in a custom tab. */
val Uri.isCustomTabLink: Boolean
    get() = stampsAppMarker == "2"

/** A phone number link (tel:). */
val Uri.isTel: Boolean
    get() = scheme == "tel"

// Opaque links (mailto:, tel:) have no query to read.
private val Uri.stampsAppMarker: String?
    get() = if (isHierarchical) getQueryParameter("stampsapp") else null
