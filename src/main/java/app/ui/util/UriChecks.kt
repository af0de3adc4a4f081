package app.ui.util

import android.net.Uri
import java.util.regex.Pattern
import app.api.ApiContextProvider

/**
 * The whole URI string is passed to the repository check, not just the host.
 */
fun Uri.isShopifyUri(): Boolean {
    return ApiContextProvider.templateAppMetaRepository.isShopifyUrl(toString())
}

/**
 * The feature flag is checked first. A null host becomes an empty string, which the host pattern
 * never matches.
 */
fun Uri.isVeldeNorUri(): Boolean {
    return ApiContextProvider.templateAppMetaRepository.isVeldeNorEnabled() &&
            (Pattern.compile(".*stores.jp").matcher(host ?: "")
                .matches() ||
                    ApiContextProvider.templateAppMetaRepository.isVeldeNorUrl(
                        toString()))
}
