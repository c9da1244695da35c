/*
 * A message bar that a caller attaches with setup, then shows with a text and an optional
 * callback; unless shown as infinite, a TimerTask hides it after the set duration. Callbacks pile
 * up in a list and each one fires once when the current showing ends: onUndo if the undo button
 * was tapped, otherwise onCallback (on a timed hide, hideImmediately, detach or a new show). Then
 * the list is cleared. mCurrentTimerTask marks the single pending hide, so a timer run that has
 * been replaced or cancelled does nothing. The undo label is localized again on each locale
 * change.
 */
package com.bradetia.FinalSurge.views.ToastMessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.managers.LocaleChangeListener

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.layout_toast_message.view.*

import org.jetbrains.anko.runOnUiThread

class ToastMessage constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LocaleChangeListener.LocaleListener {

    /**
     * Runs the delayed hides on its own thread; a cancelled Timer cannot schedule again, so
     * mTimerCancelled tells hide() to build a new one.
     */
    private var mTimer: Timer = Timer()
    private var mTimerCancelled = false
    private var mDuration: Long = 0
    /**
     * The one pending hide; runCallbacks and undoCallbacks set it to null, so a run that is
     * already queued fails its identity check and is skipped.
     */
    private var mCurrentTimerTask: TimerTask? = null
    private var mCallbackList: MutableList<ToastCallback> = mutableListOf()

    private var showButton = true
    private var localeChangeListener: LocaleChangeListener? = null

    private var textMargin = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_toast_message, this, true)

        // Registers this view for locale changes; onDetachedFromWindow releases it.
        localeChangeListener = LocaleChangeListener()
        localeChangeListener?.setListener(this)

        textMargin = context.resources.getDimensionPixelSize(R.dimen.toast_message_text_margin)
    }

    override fun onLocaleChange(isInit: Boolean) {
        actionUndo.setText("action_undo".localized())
    }

    /**
     * Call before show: it stores the duration and attaches the view hidden. show casts
     * layoutParams to RelativeLayout.LayoutParams, so the parent passed here has to be a
     * RelativeLayout.
     */
    fun setup(parent: ViewGroup?, text: CharSequence, duration: Long): ToastMessage {
        messageText?.text = text
        mDuration = duration

        parent?.addView(this)

        visibility = View.GONE

        actionUndo?.apply {
            // Undo hides the toast and gives every pending callback onUndo instead of onCallback.
            setOnClickListener {
                hideToast()
                undoCallbacks()
            }
        }

        return this
    }

    fun config(showButton: Boolean) {
        this.showButton = showButton
    }

    fun show(text: CharSequence, callback: ToastCallback? = null, isInfinite: Boolean = false) {
        actionUndo.visibility = if (showButton) View.VISIBLE else View.GONE
        messageText?.text = text

        // Center the toast inside its parent
        val params = layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        layoutParams = params

        // Ends the previous showing first: it cancels that pending hide and fires onCallback on
        // its callbacks. The new callback is added only after this, so it sees only this showing
        // end.
        runCallbacks()
        callback?.let {
            addCallback(it)
        }
        show(isInfinite)
    }

    fun show(isInfinite: Boolean = false) {
        setVisibilityWithAnimation(View.VISIBLE)

        // An infinite toast message is not hidden automatically
        if (!isInfinite)
            // Schedules the hide for later; with a duration of 3000 the toast disappears about 3 s
            // after appearing.
            hide()
    }

    /**
     * Each call swaps in a new task. An earlier task is not cancelled here, but when it runs it no
     * longer matches mCurrentTimerTask and does nothing.
     */
    fun hide() {
        if (mTimerCancelled) {
            mTimer = Timer()
            mTimerCancelled = false
        }
        mCurrentTimerTask = object : TimerTask() {
            override fun run() {
                // Runs on the timer thread, so the work is handed to the UI thread, where it only
                // proceeds if this task is still the pending hide.
                val task = this
                context.runOnUiThread {
                    if (mCurrentTimerTask === task) {
                        hideToast()
                        runCallbacks()
                    }
                }
            }
        }

        mTimer.schedule(mCurrentTimerTask, mDuration)
    }

    fun hideImmediately() {
        hideToast()
        runCallbacks()
    }

    override fun onDetachedFromWindow() {
        // Pending callbacks still get onCallback when the view leaves the window, and the timer
        // thread is stopped; if the view is reattached, hide() creates a fresh Timer.
        runCallbacks()
        mTimer.cancel()
        mTimerCancelled = true
        localeChangeListener?.destroy()
        super.onDetachedFromWindow()
    }

    private fun hideToast() {
        // Posting to the UI thread lets this be called from the timer thread as well.
        context.runOnUiThread {
            setVisibilityWithAnimation(View.GONE)
        }
    }

    private fun addCallback(callback: ToastCallback) {
        mCallbackList.add(callback)
    }

    private fun runCallbacks() {
        mCurrentTimerTask?.cancel()
        mCurrentTimerTask = null
        if (mCallbackList.size > 0) {
            for (callback in mCallbackList) {
                callback.onCallback()
            }
            mCallbackList.clear()
        }
    }

    private fun undoCallbacks() {
        mCurrentTimerTask?.cancel()
        mCurrentTimerTask = null
        if (mCallbackList.size > 0) {
            for (callback in mCallbackList) {
                callback.onUndo()
            }
            mCallbackList.clear()
        }
    }

    /**
     * Each showing ends in exactly one of these two calls for each registered callback.
     */
    interface ToastCallback {
        fun onCallback()

        fun onUndo()
    }
}
