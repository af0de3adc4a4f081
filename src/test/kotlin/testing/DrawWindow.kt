package testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

/** Draws the activity's window once, so that Compose lazy lists lay out their rows (call it inside a wait). */
fun drawWindow(activity: Activity) {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
}
