package app.webview

import androidx.activity.result.ActivityResultCallback

/**
 * Receives the camera permission asked for by a page's pending permission request, which is
 * granted or denied with it.
 */
class PermissionResultCallback(private val host: BaseWebFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        val pending = host.permissionHandler.pending
        pending.request?.let { request ->
            if (isGranted) {
                request.grant(request.resources)
            } else {
                request.deny()
            }
        }
        pending.request = null
    }
}
