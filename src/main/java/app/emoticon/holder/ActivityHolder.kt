/*
 * Tracks the activity that last resumed through a weak reference, so the held activity can still
 * be garbage collected. current() returns null before any resume, after that same activity pauses,
 * or once it is collected, and it works only after the application registers it.
 */
package app.emoticon.holder

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Keeps the activity on screen; registered by the application. */
object ActivityHolder : Application.ActivityLifecycleCallbacks {
    private var current = WeakReference<Activity>(null)

    fun current(): Activity? = current.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (current.get() == activity) current.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
