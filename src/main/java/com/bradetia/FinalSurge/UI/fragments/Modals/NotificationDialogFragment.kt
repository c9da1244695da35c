/*
 * Presents a bottom-sheet prompt about having no connected apps, with a skip action and an action
 * that asks the app, over EventBus, to open connected apps. The fragment is registered on the
 * default EventBus from onCreate until onDestroy, and in that window it closes itself when a
 * MESSAGE_TYPE_OPENED_CONNECTED_APPS event arrives. Both buttons clear
 * AppConfig.showNoConnectedAppsDetectedInfo before dismissing, and the prompt also closes whenever
 * the fragment pauses.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationDialogFragment : KotlinBaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setWindowAnimations(R.style.PopAnimationFromBottom)
        return inflater.inflate(R.layout.modal_notification, container, false)
    }

    /**
     * Uses requireView, so it must only run after the view exists; it rewrites all four labels, so
     * a locale switch relabels a prompt that is already open.
     */
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)

        requireView().findViewById<Button?>(R.id.actionSkip)?.let {
            it.text = localized("action_skip")
        }
        requireView().findViewById<Button?>(R.id.actionSyncApps)?.let {
            it.text = localized("action_sync_apps")
        }

        requireView().findViewById<TextView?>(R.id.noConnectedAppsTitle)?.let {
            it.text = localized("msg_no_connected_apps")
        }
        requireView().findViewById<TextView?>(R.id.noConnectedAppsDesc)?.let {
            it.text = localized("msg_no_connected_apps_desc")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button?>(R.id.actionSkip)?.let {
            it.setOnClickAction {
                // Both handlers use dismissAllowingStateLoss, which still closes the prompt after
                // the host has saved its state.
                AppConfig.showNoConnectedAppsDetectedInfo = false;
                this.dismissAllowingStateLoss()
            }
        }

        requireView().findViewById<Button?>(R.id.actionSyncApps)?.let {
            it.setOnClickAction {
                AppConfig.showNoConnectedAppsDetectedInfo = false;
                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_OPEN_CONNECTED_APPS))
                this.dismissAllowingStateLoss()
            }
        }

    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onPause() {
        super.onPause()
        // Any pause closes an open dialog, so the prompt never outlives leaving the screen; the
        // state-loss variant is needed because state may already be saved by then.
        if (this.dialog != null) {
            this.dismissAllowingStateLoss()
        }
    }
    /**
     * Delivered on the main thread, so the dismiss runs on the UI thread; all other event codes
     * are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            MessageEvent.MESSAGE_TYPE_OPENED_CONNECTED_APPS -> {
                this.dismissAllowingStateLoss()
            }
            else -> {

            }
        }
    }

    companion object {

        /**
         * setStyle only takes effect if it runs before the dialog is created, which is why it
         * happens in the factory; STYLE_NO_TITLE removes the dialog's title area.
         */
        fun configModal() : NotificationDialogFragment {
            var model = NotificationDialogFragment()
            model.setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle);
            return model;
        }
    }

}
