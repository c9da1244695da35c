package com.bradetia.FinalSurge.workouts

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradetia.FinalSurge.ServerTest

/** Base of the workout screen tests: taps on what a screen shows. */
abstract class ScreenTest : ServerTest() {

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
