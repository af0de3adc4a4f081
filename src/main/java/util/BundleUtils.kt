package util

import android.os.Bundle

/**
 * Typed reads of a Bundle that answer null, not a default, when the key holds another type.
 */
object BundleUtils {
    fun getStringValue(bundle: Bundle, key: String): String? = bundle.get(key) as? String

    fun getIntValue(bundle: Bundle, key: String): Int? = bundle.get(key) as? Int
}
