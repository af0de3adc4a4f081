/*
 * OkHttp interceptor that rebuilds every outgoing request with device, app, locale, location,
 * client-credential and auth headers. It reads them from the Briralix singleton when each request
 * is made, then hands the rebuilt request down the chain. Because the values are re-read per
 * request, a new token or location shows up on the next call.
 */
package app.stamps

import android.os.Build
import app.briralix.core.Briralix
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // header() replaces any existing value, so this form content type overrides whatever
        // content type the caller set.
        builder.header("Content-Type", "application/x-www-form-urlencoded")
        builder.header("X-STAMPS-UUID", Briralix.getAuthRepository().uuid)
        builder.header("X-STAMPS-OS", "Android")
        builder.header("X-STAMPS-OS-VERSION", Build.VERSION.RELEASE)
        builder.header("X-STAMPS-APP-VERSION", Briralix.getConfig().appVersion)
        builder.header("X-STAMPS-OS-LOCALE", Locale.getDefault().language)
        builder.header("X-STAMPS-CONFIG-LOCATION", if (Briralix.getLocationTracker().hasLocationPermission()) "on" else "off")
        builder.header("X-STAMPS-DEVICE-INFO", Build.MODEL)
        builder.header("X-STAMPS-LAT", Briralix.getLocationTracker().latitude.toString())
        builder.header("X-STAMPS-LOG", Briralix.getLocationTracker().longitude.toString())
        // Without a config, these two headers are still sent, with empty strings as values.
        builder.header("X-APP-CLIENT-ID", Briralix.configOrNull?.clientId ?: "")
        builder.header("X-APP-CLIENT-SECRET", Briralix.configOrNull?.clientSecret ?: "")
        // The development flag is sent only when logging is enabled explicitly; a missing config
        // counts as disabled.
        if (Briralix.configOrNull?.loggingEnabled == true) {
            builder.header("X-APP-DEVELOPMENT", "1")
        }
        Briralix.getAuthRepository().token?.let {
            builder.header("AUTHORIZATION", "Bearer $it")
        }
        Briralix.requireInstance().settings.appName?.let { builder.header("X-22INC-APP-NAME", it) }

        builder.method(request.method, request.body)
        return chain.proceed(builder.build())
    }
}
