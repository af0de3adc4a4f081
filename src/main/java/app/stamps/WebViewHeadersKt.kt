/*
 * Builds headers for WebView loads from the same Briralix sources as the HTTP interceptor. It
 * omits content type, client credentials and the development flag. Authorization and app name are
 * added only when they are present.
 */
package app.stamps

import android.os.Build
import android.webkit.WebView
import app.briralix.core.Briralix
import java.util.Locale

internal fun WebView.buildHeaders(): Map<String, String> {
    val headers: MutableMap<String, String> = mutableMapOf(
        Pair("X-STAMPS-UUID", Briralix.getAuthRepository().uuid),
        Pair("X-STAMPS-OS", "Android"),
        Pair("X-STAMPS-OS-VERSION", Build.VERSION.RELEASE),
        Pair("X-STAMPS-APP-VERSION", Briralix.getConfig().appVersion),
        Pair("X-STAMPS-OS-LOCALE", Locale.getDefault().language),
        Pair(
            "X-STAMPS-CONFIG-LOCATION",
            if (Briralix.getLocationTracker().hasLocationPermission()) "on" else "off"
        ),
        Pair("X-STAMPS-DEVICE-INFO", Build.MODEL),
        Pair("X-STAMPS-LAT", Briralix.getLocationTracker().latitude.toString()),
        Pair("X-STAMPS-LOG", Briralix.getLocationTracker().longitude.toString())
    )
    Briralix.getAuthRepository().token?.let {
        headers["AUTHORIZATION"] = "Bearer $it"
    }
    Briralix.requireInstance().settings.appName?.let { headers["X-22INC-APP-NAME"] = it }

    // A new map is built on each call, so it reflects the token and location at the time of the
    // call.
    return headers
}
