/*
 * Opens a chooser to send a feedback email to the signed-in user's address. The subject carries
 * the app's label, and the body carries the user identifier, uuid, device model with Android
 * release, locale and app version. The screen is tracked under screenName before the mail is
 * built.
 */
package app.ui.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import app.briralix.core.Briralix
import com.meltenex.app.R
import logging.ErrorLogger
import logging.ScreenTracker
import java.util.Locale

internal fun Context.sendFeedbackEmail(screenName: String = "設定") {
    val address = Briralix.getAuthRepository().email

    // Without an address nothing is tracked or sent, and the warning is the only trace.
    if (address.isNullOrEmpty()) {
        ErrorLogger.log(Log.WARN, "Email is null or empty.")
        return
    }

    ScreenTracker.trackScreen(screenName)

    // A labelRes of 0 means the label is not a string resource, so the literal label is read.
    val appName = if (applicationInfo.labelRes == 0) {
        applicationInfo.nonLocalizedLabel.toString()
    } else {
        getString(applicationInfo.labelRes)
    }

    // A missing identifier shows as three dashes in the body.
    val identifier = Briralix.getAuthRepository().identifier ?: "---"

    val uuid = Briralix.getAuthRepository().uuid

    // For example, model X and release 13 give "X Android13", with no space before the number.
    val osVersion = Build.MODEL + " Android" + Build.VERSION.RELEASE

    val version = Briralix.getConfig().appVersion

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
        type = "message/rfc822"

        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))

        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.format_email_subject, appName))

        putExtra(Intent.EXTRA_TEXT, body)
    }

    // If no app can take the chooser, the exception is logged and the call returns with nothing
    // sent.
    try {
        startActivity(Intent.createChooser(intent, null))
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.logException(e)
    }
}
