package com.bradetia.FinalSurge.util

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Watches a screen's root layout and reports when the soft keyboard opens or closes. The keyboard
 * counts as open while it covers more than 15% of the layout's window.
 */
class SoftKeyboard(private val layout: ViewGroup, private val im: InputMethodManager) {

    interface SoftKeyboardChanged {
        fun onSoftKeyboardHide()
        fun onSoftKeyboardShow()
    }

    private var callback: SoftKeyboardChanged? = null
    private var isKeyboardShown = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visibleFrame = Rect()
        layout.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = layout.rootView.height
        // Whatever lies below the visible frame counts as the keyboard. E.g. a 2000 px root with
        // the frame ending at 1200 gives 800, above the 300 threshold.
        val keyboardHeight = screenHeight - visibleFrame.bottom
        val shown = keyboardHeight > screenHeight * 0.15

        // Only a change of state is reported, not every layout pass.
        if (shown != isKeyboardShown) {
            isKeyboardShown = shown
            if (shown) callback?.onSoftKeyboardShow() else callback?.onSoftKeyboardHide()
        }
    }

    init {
        // Registered for the layout's life; this class never removes the listener.
        layout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setSoftKeyboardCallback(callback: SoftKeyboardChanged) {
        this.callback = callback
    }

    /**
     * Opens the keyboard for the view that has the focus inside the layout.
     */
    fun openSoftKeyboard() {
        // Falls back to the layout itself when nothing inside it has focus.
        im.showSoftInput(layout.findFocus() ?: layout, InputMethodManager.SHOW_IMPLICIT)
    }
}
