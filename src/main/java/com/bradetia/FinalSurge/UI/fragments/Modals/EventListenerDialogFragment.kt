package com.bradetia.FinalSurge.UI.fragments.Modals

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bradetia.FinalSurge.util.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the picker modals: each one listens on the event bus from onCreate to onDestroy and
 * closes itself when the app asks all modals to close (the app going to the background).
 */
open class EventListenerDialogFragment : DialogFragment() {

    override fun getContext(): Context {
        // Falls back to the host activity so that callers after detach still get a Context.
        return super.getContext() ?: activity ?: throw IllegalStateException("Fragment $this not attached to a context.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay paired with the unregister in onDestroy, because EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, because dismissing must run there.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_CLOSE_MODALS) {
            // The event can arrive after the state is saved (the app going to the background),
            // when a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }
}
