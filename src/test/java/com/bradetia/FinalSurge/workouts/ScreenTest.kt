package com.bradetia.FinalSurge.workouts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradetia.FinalSurge.ServerTest
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Base of the workout screen tests: waits while time passes, and taps on what a screen shows. */
abstract class ScreenTest : ServerTest() {

    /** Waits as waitFor does, while the screens' delayed steps (set-up, spinners, closing) run as time passes. */
    protected fun waitTicking(condition: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /** Clicks the row that shows the text. */
    protected fun clickText(root: View, text: String): Boolean {
        if (root is TextView && root.text.toString() == text) {
            var v: View? = root
            while (v != null && !v.isClickable) v = v.parent as? View
            return v?.performClick() ?: false
        }
        return root is ViewGroup && (0 until root.childCount).any { clickText(root.getChildAt(it), text) }
    }
}
