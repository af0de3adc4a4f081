package app.ui.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports changes of the soft keyboard's visibility. The keyboard counts as shown
 * when more than 15% of the root view's height lies outside the visible frame.
 */
class KeyboardVisibilityListener(
    private val activity: Activity,
    private val callback: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Null until the first layout, so the starting state is recorded without a callback.
     */
    private var wasVisible: Boolean? = null

    override fun onGlobalLayout() {
        val visible = (activity.findViewById<View>(android.R.id.content))
            ?.rootView
            ?.run {
                val rect = Rect()
                getWindowVisibleDisplayFrame(rect)
                val topDiff = rect.top
                // Example: height 2000, frame top 80 and frame height 1100 give 2000 - 1100 - 80 =
                // 820, above 300, so the keyboard counts as visible.
                val bottomDiff = height - rect.height() - topDiff
                bottomDiff > height * 0.15
            } ?: false
        val previous = wasVisible
        if (previous != null && previous != visible) {
            callback(visible)
        }
        wasVisible = visible
    }
}
