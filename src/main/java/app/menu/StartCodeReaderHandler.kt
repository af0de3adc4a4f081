/*
 * Opens the code reader in check-in mode when camera permission is already granted; otherwise it
 * only requests the permission through the activity's launcher.
 */
package app.menu

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ui.util.requestCameraPermission
import sc.stamp.briralix.template.ui.codereader.CodeReaderType
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity

class StartCodeReaderHandler(

    val activity: TemplateActivity

) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(activity, CodeReaderActivity::class.java)
            // The reader type travels as an intent extra under this key, and the result comes back
            // through the activity's check-in launcher.
            intent.putExtra("sc.stamp.briralix.template.intent_code_reader_type", CodeReaderType.CHECKIN)
            activity.checkinLauncher.launch(intent)

        } else {
            activity.requestCameraPermission(activity.cameraPermissionLauncher)
        }
    }

}
