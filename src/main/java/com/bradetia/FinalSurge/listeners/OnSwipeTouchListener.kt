package com.bradetia.FinalSurge.listeners

/**
 * Receives the taps and swipes that WorkoutRecyclerView detects; every callback does nothing
 * unless overridden. Coordinates are relative to the view.
 */
open class OnSwipeTouchListener {

    /**
     * Empty by default, so a subclass overrides only the gestures it handles.
     */
    open fun onItemTouch(x: Float, y: Float) {

    }

    open fun onItemLongTouch(x: Float, y: Float) {

    }

    open fun onSwipeRight() {

    }

    open fun onSwipeLeft() {

    }

    open fun onSwipeTop() {

    }

    open fun onSwipeBottom() {

    }
}
