/*
 * Activity helpers: a camera permission request that can fall back to a settings dialog, a
 * brightness override for one window, and an activity start with a custom enter animation. The
 * permission helper keeps a flag in the template app meta repository across calls, so while that
 * flag is unset the system prompt is launched.
 */
package app.ui.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.meltenex.app.R
import app.briralix.core.Briralix

internal fun FragmentActivity.requestCameraPermission(launcher: ActivityResultLauncher<String>) {
    val templateAppMetaRepository = Briralix.getRepositoryProvider().createTemplateAppMetaRepository()
    // The settings dialog is shown only when a request was made before and the system offers no
    // rationale, as after a denial with "don't ask again"; otherwise the flag is set and the
    // prompt is launched.
    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
        templateAppMetaRepository.checkCameraPermission
    ) {
        // permission not granted, open app settings
        showSettingsDialog(
            title = getString(R.string.dialog_title_request_camera_permission),
            message = getString(R.string.dialog_message_request_camera_permission),
            buttonText = getString(R.string.button_open_app_settings)
        )
    } else {
        // request permission
        templateAppMetaRepository.checkCameraPermission = true
        launcher.launch(Manifest.permission.CAMERA)
    }
}

internal fun setScreenBrightness(activity: FragmentActivity, screenBrightness: Float) {
    // The attributes are assigned back because the window applies changes only through that
    // setter; values below zero restore the default brightness.
    activity.window.attributes = activity.window.attributes.apply {
        this.screenBrightness = screenBrightness
    }
}

fun Activity.startActivityWithTransition(intent: Intent) {
    startActivity(intent)
    // This call must follow startActivity to apply to that start.
    @Suppress("DEPRECATION")
    overridePendingTransition(R.anim.enter, R.anim.none)
}
