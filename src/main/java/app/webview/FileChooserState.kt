package app.webview

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import logging.ErrorLogger

/**
 * The file chooser a page opened: the callback that receives the chosen files, and where a photo
 * taken with the camera is written.
 */
class FileChooserState {

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** The file the camera writes to, set while a chooser offering the camera is open. */
    var cameraUri: Uri? = null

    private var contentResolver: ContentResolver? = null

    /**
     * Opens a chooser for any file, which also offers the camera when a place for the photo can be
     * made.
     */
    fun openFileChooser(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val contentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        contentResolver = context.applicationContext.contentResolver
        cameraUri = createCameraUri(context)
        val chooser = Intent.createChooser(contentIntent, null)
        cameraUri?.let { uri ->
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
        }
        launcher.launch(chooser)
    }

    /**
     * Hands the chosen files to the page: the picked files, else the photo taken, else none (a
     * cancelled chooser).
     */
    fun onResult(result: ActivityResult) {
        val picked = android.webkit.WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        val files = when {
            picked != null -> picked
            result.resultCode == android.app.Activity.RESULT_OK -> cameraUri?.let { arrayOf(it) }
            else -> null
        }
        val unusedUri = cameraUri
        if (unusedUri != null && files?.contains(unusedUri) != true) {
            try {
                contentResolver?.delete(unusedUri, null, null)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
        filePathCallback?.onReceiveValue(files)
        filePathCallback = null
        cameraUri = null
    }

    /**
     * A new entry in the shared pictures for the camera to write to (the reason for the storage
     * permission), or null when it cannot be made.
     */
    private fun createCameraUri(context: Context): Uri? {
        return try {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        }
    }
}
