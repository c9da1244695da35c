/*
 * Bottom-sheet behaviour that never intercepts touch events from its CoordinatorLayout, so touches
 * reach the sheet's children rather than starting a drag. Its companion from looks up a view's
 * behaviour.
 */
package com.bradetia.FinalSurge.views.WorkoutBuilder

import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

class WorkoutBuilderDetailsBehaviour<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent)
            = false

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        internal fun <V : View> from(view: V): BottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            // Throws IllegalArgumentException unless the behaviour is some BottomSheetBehavior,
            // not necessarily this class; the cast to V is unchecked.
            val behavior = params.behavior
            @Suppress("UNCHECKED_CAST")
            if (behavior !is BottomSheetBehavior<*>)
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")

            return behavior as BottomSheetBehavior<V>
        }
    }
}
