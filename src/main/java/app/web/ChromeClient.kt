/*
 * Bridges a WebView's page events to the app: console output goes to ErrorLogger at a mapped
 * Android priority, geolocation is granted without being remembered, JavaScript alert and confirm
 * are answered through app dialogs, and permission requests go to a CameraPermissionHandler with
 * an activity-result launcher. The context and launcher are held weakly, so each handler that
 * needs them checks they are still reachable and otherwise cancels or denies.
 */
package app.web

import android.content.Context
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import app.ui.util.ButtonCancelListener
import app.ui.util.ButtonClickListener
import app.ui.util.DialogShowListener
import app.ui.util.showMessageDialog
import app.webview.CameraPermissionHandler
import logging.ErrorLogger
import java.lang.ref.WeakReference

class ChromeClient(
    context: Context?,
    permissionLauncher: ActivityResultLauncher<String>
) : WebChromeClient() {
    /**
     * After the context is collected, get() yields null and the JS dialog handlers cancel the
     * page's result instead of showing UI.
     */
    private val context = WeakReference(context)
    val permissionRequester = CameraPermissionHandler()
    private val permissionLauncher = WeakReference(permissionLauncher)

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage.let {
            // A null message returns false, leaving the WebView's default console handling in
            // place; the true below marks the message as handled.
            it ?: return false

            val level = it.messageLevel()
            val message = "chromium: [$level] \"${it.message() ?: ""}\"" +
                    ", source: ${it.sourceId() ?: "N/A"} (${it.lineNumber()})"

            ErrorLogger.log(
                when (level) {
                    ConsoleMessage.MessageLevel.DEBUG -> Log.DEBUG
                    ConsoleMessage.MessageLevel.ERROR -> Log.ERROR
                    ConsoleMessage.MessageLevel.LOG -> Log.INFO
                    ConsoleMessage.MessageLevel.TIP -> Log.VERBOSE
                    ConsoleMessage.MessageLevel.WARNING -> Log.WARN
                    // messageLevel() can be null; it is logged at verbose, the same as TIP.
                    null -> Log.VERBOSE
                }, message)
            return true
        }
    }

    /**
     * Skips the permission prompt and allows the page to use geolocation without
     * remembering the choice.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // invoke returns Unit, so the elvis branch runs only when callback is null, passing that
        // null callback to the default implementation.
        callback?.invoke(
            origin,
            /* allow= */ true,
            /* remember= */ false
        ) ?: super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        // With no context no dialog can be shown; cancelling the result and returning true still
        // resolves the script's pending alert call.
        val context = context.get() ?: run {
            result?.cancel()
            return true
        }

        context.showMessageDialog(
            message = message ?: "",
            callback = { result?.confirm() }
        )

        return true
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        val context = context.get() ?: run {
            result?.cancel()
            return true
        }

        AlertDialog.Builder(context).apply {
            setTitle(null)
            setMessage(message ?: "")

            setPositiveButton(
                android.R.string.ok,
                ButtonClickListener { result?.confirm() }
            )

            setNegativeButton(
                android.R.string.cancel,
                ButtonCancelListener { result?.cancel() }
            )

            // Covers dismissal by back press or touching outside, which fires neither button;
            // without it the page's confirm call would never be answered.
            setOnCancelListener { result?.cancel() }

            create().apply {
                setOnShowListener(DialogShowListener(this, context))
                show()
            }
        }

        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        request ?: return

        // Both the context and the launcher must still be reachable; the early return skips the
        // deny below, so each request is either handed to the handler or denied.
        context.get()?.also {
            permissionLauncher.get()?.also { launcher ->
                permissionRequester.requestCameraPermission(
                    context = it,
                    request = request,
                    permissionLauncher = launcher
                )

                return
            }
        }

        request.deny()
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        // Clears the handler's pending request whichever request was cancelled.
        permissionRequester.pending.request = null
    }
}
