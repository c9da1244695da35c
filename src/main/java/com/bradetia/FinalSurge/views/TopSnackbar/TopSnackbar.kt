package com.bradetia.FinalSurge.views.TopSnackbar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.bradetia.FinalSurge.R

/**
 * A message bar shown across the top of the screen for a while: green for a success, red
 * otherwise. A tap hides it early; a new bar replaces the one on screen.
 */
class TopSnackbar private constructor(private val parent: ViewGroup?, private val view: TextView, private val duration: Int) {

    /**
     * One shared Runnable, so removeCallbacks in dismiss cancels the exact hide that show
     * scheduled.
     */
    private val hideRunnable = Runnable { dismiss() }

    fun show() {
        // A bar made from a view with no container shows nothing.
        val parent = parent ?: return
        // The view work runs on the main thread, so a bar can be shown from any thread.
        parent.post {
            // Only one bar at a time: an older one in the same container goes first.
            (0 until parent.childCount).map { parent.getChildAt(it) }.filter { it.tag == TAG }.forEach { parent.removeView(it) }
            // FrameLayout params with TOP gravity pin the bar to the top edge, above the
            // container's other children.
            parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            view.setOnClickListener { dismiss() }
            // The timer starts only once the bar is in the container, so the full duration is on
            // screen.
            view.postDelayed(hideRunnable, durationMillis().toLong())
        }
    }

    /**
     * Runs for a tap and for the timer; cancelling the timer first keeps a tapped bar from being
     * hidden a second time.
     */
    fun dismiss() {
        view.removeCallbacks(hideRunnable)
        parent?.removeView(view)
    }

    // LENGTH_SHORT and LENGTH_LONG follow the platform snackbar; any positive value is milliseconds.
    private fun durationMillis(): Int = when {
        // For example, LENGTH_SHORT shows 1.5 s, LENGTH_LONG 2.75 s and 4000 shows 4 s; other
        // negative values also get 2.75 s.
        duration == LENGTH_SHORT -> 1500
        duration == LENGTH_LONG -> 2750
        duration > 0 -> duration
        else -> 2750
    }

    companion object {
        /**
         * Both are 0 or below, so they never clash with a duration given in milliseconds.
         */
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0
        private const val TAG = "TopSnackbar"

        fun make(view: View, text: CharSequence?, duration: Int, isSuccess: Boolean = false): TopSnackbar {
            val parent = findParent(view)
            val context = view.context
            // 12 dp in pixels, for example 36 px at density 3.0; it also serves as the elevation,
            // so the bar draws above views at a lower elevation.
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            val textView = TextView(context).apply {
                // The tag marks bars, so show can find and remove an older one in the same
                // container.
                tag = TAG
                this.text = text
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundColor(ContextCompat.getColor(context, if (isSuccess) R.color.success else R.color.primary))
                setPadding(padding, padding, padding, padding)
                elevation = padding.toFloat()
            }
            return TopSnackbar(parent, textView, duration)
        }

        /**
         * The screen's content frame (or a coordinator layout on the way to it), so the bar lays
         * over the whole screen; a detached view falls back to its nearest frame or group, and a lone
         * view shows nothing.
         */
        private fun findParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            while (current != null) {
                // A coordinator layout is taken at once, even if a content frame lies further up.
                if (current is CoordinatorLayout) return current
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) return current
                    fallback = current
                }
                // The walk ends at the window's root, whose parent is not a View.
                current = current.parent as? View
            }
            return fallback ?: view as? ViewGroup ?: view.parent as? ViewGroup
        }
    }
}
