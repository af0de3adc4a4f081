package app.webview

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Receives the file chooser's result for the page that asked for files.
 */
class FileChooserResultCallback(private val host: BaseWebFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        host.fileChooserState.onResult(result)
    }
}
