package app.ui.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.briralix.core.Briralix
import app.stamps.openUrl
import com.meltenex.app.R
import app.logging.ErrorLogger
import app.api.ApiContextProvider
import java.util.Locale

/**
 * Without a stored email this only logs a warning and sends nothing. Screen tracking happens only
 * when a mail is actually prepared.
 */
internal fun Context.sendFeedbackEmail(screenName: String = "設定") {
    val address = ApiContextProvider.userInfo.email

    if (address.isNullOrEmpty()) {
        ErrorLogger.warn("Email is null or empty.")
        return
    }

    ApiContextProvider.analytics.trackScreen(screenName)

    // A labelRes of 0 means the label is a literal string rather than a resource.
    val appName = if (applicationInfo.labelRes == 0) {
        applicationInfo.nonLocalizedLabel.toString()
    } else {
        getString(applicationInfo.labelRes)
    }

    // "---" stands in when there is no identifier.
    val identifier = Briralix.authRepository.getIdentifier() ?: "---"

    val uuid = Briralix.authRepository.getUuid()

    // There is no space before the release, so this reads like "MODEL Android14".
    val osVersion = Build.MODEL + " Android" + Build.VERSION.RELEASE

    val version = Briralix.config.appVersion

    @Suppress("DEPRECATION")
    val currentLocale = if (0 < resources.configuration.locales.size()) {
        resources.configuration.locales[0]
    } else {
        Locale.getDefault()
    }

    val body = getString(
        R.string.format_email_text,
        identifier,
        uuid,
        osVersion,
        currentLocale,
        version
    )

    val intent = Intent(Intent.ACTION_SEND).apply {
        // The message/rfc822 type limits the chooser to email-capable apps.
        type = "message/rfc822"

        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))

        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.format_email_subject, appName))

        putExtra(Intent.EXTRA_TEXT, body)
    }

    try {
        // A null chooser title uses the system default. When no app can handle the intent, the
        // failure is only logged.
        startActivity(Intent.createChooser(intent, null))
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.exceptionLog(e)
    }
}

@JvmOverloads
fun Context.openCustomTab(url: Uri, screenName: String? = null) {
    // Tracking happens before the tab opens, with a default screen name.
    ApiContextProvider.analytics.trackScreen(screenName ?: "内部ブラウザ")

    // The OR forces full alpha. For example, 0x00336699 becomes 0xFF336699, so the toolbar color
    // is opaque.
    val accentColor: Int? = primaryColor or 0xFF000000.toInt()
    // Intent building to set primary color
    val intent = Intent(
        Intent.ACTION_VIEW
    ).apply {
        // Custom Tabs expects the session extra to exist even when its value is null. It is added
        // only if missing.
        if (!hasExtra("android.support.customtabs.extra.SESSION")) {
            putExtras(Bundle().apply {
                v2.h_2.b(this, "android.support.customtabs.extra.SESSION", null)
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
    w2.a_2.a_3.b(this, intent, null)
}

@JvmOverloads
fun Context.openCustomTabUrl(url: String, screenName: String? = null) {
    openCustomTab(Uri.parse(url), screenName)
}

@JvmOverloads
fun Context.openExternalUrl(url: Uri, screenName: String? = null): Boolean {
    ApiContextProvider.analytics.trackScreen(screenName ?: "外部ブラウザ")

    val urlString = url.toString()

    // Strips the "stampsapp" marker parameter before opening the URL
    val urlWithoutStampsParams = when {
        // Only one marker is removed, with 1 checked before 2, by plain text replacement. For
        // example, path?stampsapp=1 becomes path?.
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

    // Returns whatever openUrl reports for the stripped URI.
    return openUrl(urlWithoutStampsParams)
}

@JvmOverloads
fun Context.openExternalUrlString(url: String, screenName: String? = null): Boolean {
    return openExternalUrl(Uri.parse(url), screenName)
}

@JvmOverloads
fun Context.openPdf(url: Uri, screenName: String? = null): Boolean {
    ApiContextProvider.analytics.trackScreen(screenName ?: "PDFビューワー")

    return openUrl(url)
}

@JvmOverloads
fun Context.openPdfUrl(url: String, screenName: String? = null): Boolean {
    return openPdf(Uri.parse(url), screenName)
}
