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
            (Pattern.compile("(.+\\.)?stores\\.jp").matcher(host ?: "")
                .matches() ||
                    templateAppMetaRepository.isVeldeNorUrl(
                        toString()))
}

/**
 * A page of the template's own site, served from the API host: it is shown in the app's web
 * screens, with the app's headers and the user's token.
 */
val Uri.isTemplateCms: Boolean
    get() = (scheme == "http" || scheme == "https") &&
            host == Uri.parse(Briralix.getConfig().environment.buildBaseUrl()).host

/**
 * A template page for members only, marked by the query parameter auth_required=1: logged out,
 * the login screen is shown in its place.
 */
val Uri.isAuthRequired: Boolean
    get() = isTemplateCms && getQueryParameter("auth_required") == "1"

/** A PDF document, by the extension of its path. */
val Uri.isPdf: Boolean
    get() = path?.endsWith(".pdf", ignoreCase = true) == true

/** A link marked stampsapp=1, to be opened in the external browser. */
val Uri.opensInExternalBrowser: Boolean
    get() = isHierarchical && getQueryParameter("stampsapp") == "1"

/** A link marked stampsapp=2, to be opened in a custom tab. */
val Uri.opensInCustomTab: Boolean
    get() = isHierarchical && getQueryParameter("stampsapp") == "2"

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
