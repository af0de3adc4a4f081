package testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

/** Draws the activity's window once (Robolectric never does): a Compose LazyColumn makes its rows only then. Call it in a wait. */
fun drawWindow(activity: Activity) {
    val view = activity.window.decorView
    view.draw(Canvas(Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)))
}
