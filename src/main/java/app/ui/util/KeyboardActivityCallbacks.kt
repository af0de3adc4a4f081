/*
 * Weak lifecycle callbacks that hold a keyboard layout listener for the base class to detach.
 */
package app.ui.util

import android.app.Activity
import android.view.ViewTreeObserver

class KeyboardActivityCallbacks(
    activity: Activity,
    layoutListener: KeyboardVisibilityListener
) : WeakActivityCallbacks(activity) {
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = layoutListener
}
