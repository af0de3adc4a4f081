/*
 * Reads the application's manifest meta-data bundle and offers lookups for required values. A
 * lookup throws IllegalStateException when its key is missing or blank. Each lookup fetches the
 * bundle from PackageManager again.
 */
package app.stamps

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import util.BundleUtils

class MetaDataReader(private val context: Context) {

 fun getMetaData(): Bundle? {
    val packageManager = context.packageManager
    val packageInfo = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        @Suppress("DEPRECATION")
        packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
    } else {
        packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.ApplicationInfoFlags.of(
                PackageManager.GET_META_DATA.toLong()
            )
        )
    }
    // ApplicationInfo.metaData is null when the manifest declares no meta-data, hence the nullable
    // return.
    return packageInfo.metaData
}

 fun getRequiredString(key: String): String {
    // A null here, whether from a missing bundle or no string under the key, is reported as "must
    // be added". A value of only whitespace is reported as empty.
    val string = getMetaData()?.let { BundleUtils.getStringValue(it, key) }

    return when {
        string == null -> throw IllegalStateException("MetaData '$key' must be added to AndroidManifest.xml.")
        string.isBlank() -> throw IllegalStateException("MetaData '$key' must not be empty.")
        else -> string
    }
}

 fun getRequiredStringOrInt(key: String): String {
    // Falls back to an int entry, so a numeric manifest value such as 12345 comes back as "12345";
    // the fallback fetches the bundle a second time.
    val string = getMetaData()?.let { BundleUtils.getStringValue(it, key) }
        ?: getMetaData()?.let { BundleUtils.getIntValue(it, key) }?.toString()

    return when {
        string == null -> throw IllegalStateException("MetaData '$key' must be added to AndroidManifest.xml.")
        string.isBlank() -> throw IllegalStateException("MetaData '$key' must not be empty.")
        else -> string
    }
}
}
