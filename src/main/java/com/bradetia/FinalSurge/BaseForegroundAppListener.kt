package com.bradetia.FinalSurge

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bradetia.FinalSurge.UI.activities.Modals.NotificationDialogActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks whether any activity of the app is on screen and which one it is. The app counts as gone
 * to the background only when no activity resumes within CHECK_DELAY ms of the last pause, so
 * moving from one screen to the next does not report a background and foreground pair.
 */
abstract class BaseForegroundAppListener : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null

    /**
     * Starts false, so the first resume after launch reports the app coming from the background.
     */
    private var foreground = false
    private var paused = true
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A copy-on-write list, so a listener may add or remove listeners while the listeners are
     * being called.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()
    private var check: Runnable? = null

    interface Listener {
        fun onBecameForeground(activity: Activity)
        fun onBecameBackground(activity: Activity)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
        onAddListener()
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        onRemoveListener()
    }

    open fun onAddListener() {

    }

    open fun onRemoveListener() {

    }

    open fun onAppComingFromBackground() {

    }

    open fun onAppComingToBackground() {

    }

    /**
     * Opens the notification dialog of the given type over the current screen, unless that screen
     * already is such a dialog.
     */
    fun launchNotificationDialog(type: NotificationDialogActivity.NotificationType) {
        val activity = currentActivity ?: return
        if (activity is NotificationDialogActivity && activity.isNotifyTypeSame(type)) {
            return
        }
        NotificationDialogActivity.launch(activity, type)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        paused = false
        val wasBackground = !foreground
        foreground = true

        // A resume within CHECK_DELAY of a pause cancels the pending background check, so a screen
        // change reports nothing.
        check?.let { handler.removeCallbacks(it) }

        if (wasBackground) {
            onAppComingFromBackground()
            for (listener in listeners) {
                listener.onBecameForeground(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true

        // Only the latest pause's check may run; an earlier one is cancelled before a new one is
        // posted.
        check?.let { handler.removeCallbacks(it) }

        val runnable = Runnable {
            // Checked again when it runs, because a resume in between has set paused back to
            // false.
            if (foreground && paused) {
                foreground = false
                onAppComingToBackground()
                for (listener in listeners) {
                    listener.onBecameBackground(activity)
                }
            }
        }
        check = runnable
        handler.postDelayed(runnable, CHECK_DELAY)
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the destroyed activity is forgotten; if another has already become current, that
        // one stays.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    companion object {
        const val CHECK_DELAY = 500L

        var instance: BaseForegroundAppListener? = null

        /**
         * Throws until the listener has been registered, which App.onCreate does first.
         */
        fun get(): BaseForegroundAppListener {
            return instance
                    ?: throw IllegalStateException("Foreground listener is not initialised, call init(Application) first")
        }
    }
}
