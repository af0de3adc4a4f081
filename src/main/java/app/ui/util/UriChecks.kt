package app.ui.util

import android.net.Uri
import app.briralix.core.Briralix
import java.util.regex.Pattern

/**
 * The whole URI string is passed to the repository check, not just the host.
 */
fun Uri.isShopifyUri(): Boolean {
    return Briralix.getRepositoryProvider().createTemplateAppMetaRepository().isShopifyUrl(toString())
}

/**
 * The feature flag is checked first. A null host becomes an empty string, which the host pattern
 * never matches.
 */
fun Uri.isVeldeNorUri(): Boolean {
    val templateAppMetaRepository = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
    return templateAppMetaRepository.isVeldeNorEnabled &&
            (Pattern.compile(".*stores.jp").matcher(host ?: "")
                .matches() ||
                    templateAppMetaRepository.isVeldeNorUrl(
                        toString()))
}

/**
 * A page of the template's own web CMS: it is served from the host of the app's API, so it is
 * shown in the app's web view with the app's headers (and its session).
 */
val Uri.isTemplateCms: Boolean
    get() = host != null && host == Uri.parse(Briralix.getConfig().environment.buildBaseUrl()).host

/**
 * A template CMS page that needs a logged-in user; the CMS marks it with the query parameter
 * auth_required=true.
 */
val Uri.isAuthRequired: Boolean
    get() = isTemplateCms && getQueryParameter("auth_required") == "true"

/** A PDF document, shown by the PDF viewer. */
val Uri.isPdf: Boolean
    get() = path?.endsWith(".pdf", ignoreCase = true) ?: false

/** A link marked stampsapp=1: opened in the external browser. */
val Uri.isExternalBrowser: Boolean
    get() = toString().contains("stampsapp=1")

/** A link marked stampsapp=2: opened in a custom tab. */
val Uri.isCustomTab: Boolean
    get() = toString().contains("stampsapp=2")

/** A phone number (tel:). */
val Uri.isTel: Boolean
    get() = scheme == "tel"

val Uri.isGoogleMapsUri: Boolean
    get() = host?.let { it.startsWith("maps.google.") || it == "maps.app.goo.gl" ||
            (it.matches(Regex("(www\\.)?google\\.[a-z.]+")) && path?.startsWith("/maps") == true) } ?: false

val Uri.isYahooMapsUri: Boolean
    get() = host == "map.yahoo.co.jp"

val Uri.isBaiduMapsUri: Boolean
    get() = host == "map.baidu.com"
