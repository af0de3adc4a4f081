/*
 * Opens links from a context in a custom tab, an external app or a PDF viewer, each first
 * recording a screen name, with a default label for each kind. The String variants parse and then
 * delegate to the Uri ones, and the external and PDF paths return the Boolean that openUrl gives.
 */
package app.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import app.stamps.openUrl
import logging.ScreenTracker

@JvmOverloads
fun Context.openCustomTab(url: Uri, screenName: String? = null) {
    ScreenTracker.trackScreen(screenName ?: "内部ブラウザ")

    // OR-ing in 0xFF000000 forces full alpha, so 0x00336699 becomes 0xFF336699.
    val accentColor: Int? = primaryColor or 0xFF000000.toInt()
    // Intent building to set primary color
    val intent = Intent(
        Intent.ACTION_VIEW
    ).apply {
        // A session extra, even with a null binder, marks the intent as a custom tab request for
        // browsers that support the protocol; the check keeps an existing one.
        if (!hasExtra("android.support.customtabs.extra.SESSION")) {
            putExtras(Bundle().apply {
                BundleCompat.putBinder(this, "android.support.customtabs.extra.SESSION", null)
            })
        }

        putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)

        putExtras(Bundle().apply {
            accentColor?.let {
                putInt("android.support.customtabs.extra.TOOLBAR_COLOR", it)
            }
        })

        data = url
    }
    ContextCompat.startActivity(this, intent, null)
}

@JvmOverloads
fun Context.openCustomTabUrl(url: String, screenName: String? = null) {
    openCustomTab(Uri.parse(url), screenName)
}

@JvmOverloads
fun Context.openExternalUrl(url: Uri, screenName: String? = null): Boolean {
    ScreenTracker.trackScreen(screenName ?: "外部ブラウザ")

    val urlString = url.toString()

    // Strips the "stampsapp" marker parameter before opening the URL
    val urlWithoutStampsParams = when {
        // Only the first matching marker is handled, and each occurrence is removed but its
        // separator stays, so "?a=1&stampsapp=1" becomes "?a=1&".
        urlString.contains("stampsapp=1") -> Uri.parse(
            urlString.replace(
                oldValue = "stampsapp=1", newValue = ""
            )
        )
        urlString.contains("stampsapp=2") -> Uri.parse(
            urlString.replace(
                oldValue = "stampsapp=2", newValue = ""
            )
        )
        else -> url
    }

    return openUrl(urlWithoutStampsParams)
}

@JvmOverloads
fun Context.openExternalUrlString(url: String, screenName: String? = null): Boolean {
    return openExternalUrl(Uri.parse(url), screenName)
}

@JvmOverloads
fun Context.openPdf(url: Uri, screenName: String? = null): Boolean {
    ScreenTracker.trackScreen(screenName ?: "PDFビューワー")

    return openUrl(url)
}

@JvmOverloads
fun Context.openPdfUrl(url: String, screenName: String? = null): Boolean {
    return openPdf(Uri.parse(url), screenName)
}
