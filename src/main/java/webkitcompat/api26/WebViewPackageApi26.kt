package webkitcompat.api26

import android.content.pm.PackageInfo
import android.webkit.WebView
import androidx.annotation.RequiresApi

@RequiresApi(26)
object WebViewPackageApi26 {
    /** The current WebView provider's package, or null when there is none. */
    fun getCurrentWebViewPackage(): PackageInfo? = WebView.getCurrentWebViewPackage()
}
