/*
 * Extension helpers on Context. One reads this app's own package info with meta-data, using the
 * API call that fits the running SDK level. The other opens a URI with a view intent and reports
 * whether any activity took it.
 */
package app.stamps

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import logging.ErrorLogger

internal fun Context.getPackageInfo(): PackageInfo {
    val packageManager = packageManager
    // Below Tiramisu the int-flag overload is used; from Tiramisu on, the flag must be wrapped in
    // PackageInfoFlags.
    val packageInfo = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
    } else {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(
                PackageManager.GET_META_DATA.toLong()
            )
        )
    }
    return packageInfo
}

 fun Context.openUrl(url: Uri): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, url)
    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        // When no activity can handle the URI, the exception is logged and the caller gets false
        // instead of a crash.
        ErrorLogger.logException(e)
        false
    }
}
