package com.bradetia.FinalSurge.views.PhotoView

/**
 * Told when a PhotoView is zoomed in from its fitted size, or back out to it.
 */
interface OnZoomChangedListener {
    /**
     * Called only when the state flips, not on every scale step.
     */
    fun onZoomStateChange(state: ZoomState)

    enum class ZoomState {
        ZoomIn,
        ZoomOut
    }
}
