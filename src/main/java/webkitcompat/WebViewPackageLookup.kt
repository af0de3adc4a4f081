package webkitcompat

import android.content.pm.PackageInfo

object WebViewPackageLookup {
    /**
     * Before API 26: the package of the WebView already loaded in this process, from the hidden
     * WebViewFactory.getLoadedPackageInfo(); reflection failures reach the caller, which catches them.
     */
    fun getLoadedPackageInfo(): PackageInfo? =
        Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo")
            .invoke(null) as PackageInfo?
}
