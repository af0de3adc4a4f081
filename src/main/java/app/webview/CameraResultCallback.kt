package app.webview

import androidx.activity.result.ActivityResultCallback

/**
 * Receives the camera and storage permissions asked for before a file chooser: the chooser opens
 * once all are granted, otherwise the page gets no files.
 */
class CameraResultCallback(private val host: BaseWebFragment) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        val state = host.fileChooserState
        val context = host.context
        if (context != null && result.values.all { it }) {
            state.openFileChooser(context, host.fileLauncher)
        } else {
            state.filePathCallback?.onReceiveValue(null)
            state.filePathCallback = null
        }
    }
}
