/*
 * Passes the page's geolocation, file-chooser and media-permission requests from the WebView to
 * the owning fragment. File-chooser callbacks are kept in the fragment's fileChooserState. The
 * picker then opens at once, or after the fragment's multi-permission launcher returns. Camera
 * requests from page content go to the fragment's permissionHandler, together with its
 * single-permission launcher.
 */
package app.webview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat

class AppWebChromeClient(
    private val fragment: BaseWebFragment,
    private val webView: WebView
) : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // Grants every origin without asking; the false argument means the grant isn't retained,
        // so each later request comes through here again.
        if (callback != null) {
            callback.invoke(origin, true, false)
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        val fileChooserState = fragment.fileChooserState
        val context: Context = webView.context
        val launcher = fragment.fileLauncher
        val permissionLauncher = fragment.cameraPermissionLauncher

        val missingPermissions = ArrayList<String>()
        // If any permission is still missing, the chooser waits for the permission result instead
        // of opening now.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CAMERA)
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // Cancel any pending chooser before replacing its callback.
        fileChooserState.filePathCallback?.onReceiveValue(null)
        // Stored so that the picker result or the permission result can later deliver the chosen
        // files to this callback.
        fileChooserState.filePathCallback = filePathCallback

        if (missingPermissions.isEmpty()) {
            fileChooserState.openFileChooser(context, launcher)
        } else {
            permissionLauncher.launch(missingPermissions.toTypedArray())
        }
        // True tells the WebView that this client will invoke the callback itself.
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request == null) return

        webView.context?.run {
            fragment.permissionHandler.requestCameraPermission(
                this,
                request,
                fragment.permissionLauncher
            )
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        if (request == null) return

        // Clears the stored request so that a later permission result doesn't act on it.
        fragment.permissionHandler.pending.request = null
    }
}
