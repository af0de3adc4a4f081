/*
 * Base for Application activity lifecycle callbacks tied to one activity that is held weakly.
 * Every callback is a no-op except destruction. When the target activity is destroyed, the
 * callbacks unregister themselves from its application and, for KeyboardActivityCallbacks, remove
 * the keyboard layout listener from the content root's view tree observer. Subclasses read the
 * target through activity, which turns null once the activity has been collected.
 */
package app.ui.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import java.lang.ref.WeakReference

abstract class WeakActivityCallbacks(targetActivity: Activity) : Application.ActivityLifecycleCallbacks {

    private val activityRef = WeakReference(targetActivity)

    protected val activity: Activity?
        get() = activityRef.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // do nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    // Once the target activity is gone, stop listening to lifecycle and layout changes.
    override fun onActivityDestroyed(activity: Activity) {
        // Destruction of other activities is ignored; once the reference is cleared, activity is
        // null and nothing matches.
        if (activity == this.activity) {
            activity.application?.unregisterActivityLifecycleCallbacks(this)
            activity.findViewById<View?>(android.R.id.content)?.rootView?.viewTreeObserver?.let { viewTreeObserver ->
                if (this is KeyboardActivityCallbacks) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener)
                }
            }
        }
    }
}
