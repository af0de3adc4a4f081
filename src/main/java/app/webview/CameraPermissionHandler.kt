/*
 * Keeps at most one pending WebView permission request. A new request denies the previous one. If
 * the camera permission is already held, the request is granted at once; otherwise the system
 * prompt is launched and the request waits in pending for the result.
 */
package app.webview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

class CameraPermissionHandler {

    class PendingPermission(var request: PermissionRequest? = null)

    val pending = PendingPermission()

    fun requestCameraPermission(
        context: Context,
        request: PermissionRequest,
        permissionLauncher: ActivityResultLauncher<String>
    ) {

        /**
         * The older request is denied so it isn't left unanswered once it is replaced.
         */
        pending.request?.deny()
        pending.request = request

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Grants every resource the page asked for, not only the camera.
            pending.request?.grant(pending.request?.resources ?: arrayOf())
            pending.request = null
            return
        }

        permissionLauncher.launch(Manifest.permission.CAMERA)
    }
}
