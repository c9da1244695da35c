/*
 * Maps the rotation angles that OrientationEventListener reports to four screen orientations and
 * notifies a listener only when the orientation changes. The first reading only records the
 * orientation. enable and disable switch the sensor at once but set the tracking flag 500 ms
 * later, so just after enable, changes are recorded without a callback.
 */
package com.bradetia.FinalSurge.managers

import android.content.Context
import android.os.Handler
import android.view.OrientationEventListener

class OrientationManager(var context: Context?, rate: Int, listener: OrientationListener?): OrientationEventListener(context, rate) {
    private var listener: OrientationListener? = null
    private var screenOrientation: ScreenOrientation? = null
    private var orientationTrackEnabled: Boolean = true

    enum class ScreenOrientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
    }

    interface OrientationListener {
        fun onOrientationChange(screenOrientation: ScreenOrientation?)
    }

    init {
        setListener(listener)
    }

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return

        // Bounds overlap and the first matching branch wins: 120 maps to REVERSED_LANDSCAPE and
        // 240 to REVERSED_PORTRAIT, while 0 to 59 and 301 to 359 fall to PORTRAIT.
        val localOrientation = when {
            60 <= orientation && 120 >= orientation -> ScreenOrientation.REVERSED_LANDSCAPE
            120 <= orientation && 240 >= orientation -> ScreenOrientation.REVERSED_PORTRAIT
            240 <= orientation && 300 >= orientation -> ScreenOrientation.LANDSCAPE
            else -> ScreenOrientation.PORTRAIT
        }

        // A change is recorded even while tracking is off, so turning tracking back on does not
        // replay it.
        when(screenOrientation) {
            null -> screenOrientation = localOrientation
            localOrientation -> return
            else -> {
                screenOrientation = localOrientation

                if (orientationTrackEnabled) {
                    listener?.onOrientationChange(localOrientation)
                }
            }
        }
    }

    fun setListener(listener: OrientationListener?) {
        this.listener = listener
    }

    /**
     * Enable orientation tracking
     */
    override fun enable() {
        super.enable()
        toggleTracking(true)
    }

    /**
     * Disable orientation tracking
     */
    override fun disable() {
        super.disable()
        toggleTracking(false)
    }

    // Applies the tracking state after a short delay
    private fun toggleTracking(state: Boolean) {
        // Handler() binds to the calling thread's Looper, so enable and disable must be called on
        // a thread that has one.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                orientationTrackEnabled = state
            }
        }, 500)
    }
}
