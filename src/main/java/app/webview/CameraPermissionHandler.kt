package app.webview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.activity.q_2
import androidx.activity.result.ActivityResultLauncher

class CameraPermissionHandler {

    class PendingPermission(var request: PermissionRequest? = null)

    val pending = PendingPermission()

    fun requestCameraPermission(
        context: Context,
        request: PermissionRequest,
        permissionLauncher: ActivityResultLauncher<String>
    ) {

        pending.request?.deny()
        pending.request = request

        if (q_2.F(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            pending.request?.grant(pending.request?.resources ?: arrayOf())
            pending.request = null
            return
        }

        permissionLauncher.launch(Manifest.permission.CAMERA)
    }
}
