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
 * A page of the app platform for members only, marked by the query parameter auth_required=1:
 * logged out, the login screen is shown in its place.
 */
val Uri.isAuthRequired: Boolean
    get() = UriKinds.isPlatformPage(this) && getQueryParameter("auth_required") == "1"
