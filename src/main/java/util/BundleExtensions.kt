package util

import android.os.Bundle

object BundleExtensions {
    /** An int manifest meta-data value, or null when the key is absent or holds another type. */
    fun getIntOrNull(bundle: Bundle, key: String): Int? = BundleUtils.getIntValue(bundle, key)
}
