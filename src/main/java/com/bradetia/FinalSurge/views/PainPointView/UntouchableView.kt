/*
 * Returns true from onTouchEvent, so every touch reaching this layout that its children leave
 * unhandled is consumed here instead of passing to views behind it.
 */
package com.bradetia.FinalSurge.views.PainPointView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class UntouchableView @JvmOverloads constructor(
    context : Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}
