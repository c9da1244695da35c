/*
 * Shows one category of notifications in a vertical RecyclerView, with an empty-state message when
 * there are none, and handles taps, overflow menus and "mark all read" through the user API. The
 * parent supplies the list and type through set(), which may run before the view exists, and
 * onViewCreated builds the adapter from whatever set() last stored. Every network call starts on a
 * new thread and reports back on the main thread. Each call turns the refresh indicator on, then
 * turns it off in all outcomes, and on success asks the parent NotificationFragment to update its
 * adapter and call checkTabsForNotifications. The overflow menu keeps the chosen notification in
 * selectedNotification until the popup reports an action through onPopupAction.
 */
package com.bradetia.FinalSurge.UI.fragments.Notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.NotificationAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ButtonKeyText
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_notification_items.*

class NotificationListItemFragment : KotlinBaseFragment(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface, PopupBottomDialogFragment.PopupDialogFragmentListener {

    // Created once in the init block from ServiceGenerator and used for all three notification
    // requests and the push-setting request.
    private val mApiService: UserApiService
    var items: List<NotificationBase>? = null
    var adapter: NotificationAdapter? = null
    // Compared with Measurements.FragmentType values; null or any unmatched value falls into the
    // "All" branches of the title and the empty message.
    private var fragmentType: Int? = null
    // False until the first set() call, so that first call skips checkItemSize. onViewCreated runs
    // checkItemSize itself once the view exists, and later set() calls refresh the empty state
    // directly.
    var isInit: Boolean = false

    private var parentFrag: NotificationFragment? = null
    private var parentActivity: KotlinBaseActivity? = null

    // Filled when the overflow menu opens and read by onPopupAction, which clears it after any
    // action.
    private var selectedNotification: NotificationBase? = null

    init {
        this.mApiService = ServiceGenerator().userApi
    }

    // Returns this so it can be chained after construction. Before onViewCreated the adapter is
    // still null, so the list is only stored and is handed to the adapter when the view is built.
    fun set(item: List<NotificationBase>?, type: Int): NotificationListItemFragment {
        this.items = item
        this.fragmentType = type
        adapter?.updateFrom(this.items, this.fragmentType)

        // For example, a WORKOUT type gives the title "Notifications List - Workout".
        mFragmentTitle = "Notifications List - " + when (this.fragmentType) {
            Measurements.FragmentType.WORKOUT.value -> "Workout"
            Measurements.FragmentType.SOCIAL_WALL.value -> "Social Wall"
            Measurements.FragmentType.MAIL.value -> "Mailbox"
            else -> "All"
        }

        if (isInit) {
            this.checkItemSize()
        }
        isInit = true
        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The safe casts leave these null when the fragment is hosted elsewhere, and the parent
        // updates in the request callbacks are then skipped.
        parentFrag = parentFragment as? NotificationFragment
        parentActivity = activity as? KotlinBaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notification_items, container, false)
    }

    override fun updateLocaleStrings() {
        // checkItemSize runs next, so when the list is empty its own empty message replaces this
        // text, and when it is not empty the view is hidden.
        notificationEmptyView?.text = "msg_social_wall_disabled".localized()
        checkItemSize()
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentUserKey = PreferencesService.getSharedPreferences().currentUserKey

        notificationListView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter reports the click kind, and the third argument, an Int, is ignored here.
        adapter = NotificationAdapter(context, fragmentType) { notification: NotificationBase?, action: NotificationAdapter.ClickType, _: Int ->
            when (action) {
                NotificationAdapter.ClickType.Item -> onNotificationDetails(notification)
                NotificationAdapter.ClickType.More -> onNotificationContextMenu(notification)
                NotificationAdapter.ClickType.MarkAll -> onMarkAllNotificationsRead()
            }
        }
        // A current user key must already be stored in preferences; without one, view creation
        // fails with a NullPointerException.
        adapter?.setCurrentUserKey(currentUserKey ?: throw NullPointerException())
        adapter?.updateFrom(items, fragmentType)
        notificationListView?.adapter = adapter

        // Pull-to-refresh calls back into onSwipeRefresh on this fragment.
        swipeRefresh?.setupCallback(this)

        checkItemSize()
    }

    private fun checkItemSize() {
        // A null list counts as size 0, so the empty view is shown.
        if ((items?.size ?: 0) > 0) {
            notificationEmptyView?.visibility = View.GONE
        } else {
            notificationEmptyView?.text = when (fragmentType) {
                // The localized template receives the type's description as its format argument;
                // an unmatched type uses the generic message instead.
                Measurements.FragmentType.WORKOUT.value -> String.format("msg_no_type_notifications".localized(), Measurements.FragmentType.WORKOUT.description)
                Measurements.FragmentType.SOCIAL_WALL.value -> String.format("msg_no_type_notifications".localized(), Measurements.FragmentType.SOCIAL_WALL.description)
                Measurements.FragmentType.MAIL.value -> String.format("msg_no_type_notifications".localized(), Measurements.FragmentType.MAIL.description)
                else -> "msg_no_notifications".localized()
            }
            notificationEmptyView?.visibility = View.VISIBLE
        }
    }

    // Sends false for all three push settings for the notification's source athlete; without a
    // source key nothing is sent.
    private fun turnOffNotificationsForAthlete(notification: NotificationBase?) {
        val key = notification?.source?.key
        if (key != null) {
            setNotificationAthletePushSettings(key, isWorkoutSave = false, isWorkoutComment = false, isWorkoutGpsImport = false)
        }
    }

    // Flags are checked in order and the first true one wins. Both pain-point flags turn off the
    // workout-save setting, and a notification matching none of the flags sends no request.
    private fun turnOffNotificationsForType(notification: NotificationBase?) {
        val key = notification?.source?.key
        if (key != null) {
            if (notification?.isGpsImportedWorkout == true) {
                setNotificationAthletePushSettings(key, isWorkoutSave = null, isWorkoutComment = null, isWorkoutGpsImport = false)
            } else if (notification?.isWorkoutSavedOrUpdated == true) {
                setNotificationAthletePushSettings(key, isWorkoutSave = false, isWorkoutComment = null, isWorkoutGpsImport = null)
            } else if (notification?.isPainPointUpdatedReceived == true) {
                setNotificationAthletePushSettings(key, isWorkoutSave = false, isWorkoutComment = null, isWorkoutGpsImport = null)
            } else if (notification?.isPainPointCreatedReceived == true) {
                setNotificationAthletePushSettings(key, isWorkoutSave = false, isWorkoutComment = null, isWorkoutGpsImport = null)
            } else if (notification?.isWorkoutComment == true) {
                setNotificationAthletePushSettings(key, isWorkoutSave = null, isWorkoutComment = false, isWorkoutGpsImport = null)
            }
        }
    }

    // Each Boolean is sent as the text "true" or "false", and null is sent as the text "null". For
    // example, (false, null, null) sends "false", "null", "null".
    private fun setNotificationAthletePushSettings(athleteKey: String, isWorkoutSave: Boolean?, isWorkoutComment: Boolean?, isWorkoutGpsImport: Boolean?) {
        setRefresh(true)

        mApiService.notificationAthletePushSetting(athleteKey, isWorkoutSave?.toString() ?: "null", isWorkoutComment?.toString()
                ?: "null", isWorkoutGpsImport?.toString() ?: "null")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: Response ->
                    if (!response.isSuccess) {
                        // A failed response only shows its error text; the refresh indicator is
                        // still turned off below.
                        showSnackbar(response.errorDescription)
                    }
                    setRefresh(false)
                }, { throwable: Throwable ->
                    if (throwable is NoConnectivityException) {
                        setRefresh(false)

                        Helpers.showNoInternetFoundMessage(swipeRefresh)
                    } else {
                        setRefresh(false)
                        showSnackbar(throwable.localizedMessage)
                    }
                })
    }

    // An action that matches neither constant does nothing, but selectedNotification is still
    // cleared.
    override fun onPopupAction(action: Int, value: String?) {
        when (action) {
            AppConfig.MENU_TURN_OFF_ITEM -> turnOffNotificationsForType(selectedNotification)
            AppConfig.MENU_TURN_OFF_ALL -> turnOffNotificationsForAthlete(selectedNotification)
        }
        selectedNotification = null
    }

    // Builds a bottom popup with exactly two buttons. The first button's text and description come
    // from the first matching flag, and both stay empty if no flag matches.
    private fun onNotificationContextMenu(notification: NotificationBase?) {
        if (notification != null) {
            this.selectedNotification = notification

            val buttons = arrayListOf<ButtonKeyText>()

            var description = ""
            // Its action routes to turnOffNotificationsForType through onPopupAction. The text is
            // filled in by the when block below.
            val button = ButtonKeyText("", "", null, action = AppConfig.MENU_TURN_OFF_ITEM)
            when {
                notification.isGpsImportedWorkout -> {
                    description = "msg_turn_off_gps_desc".localized()
                    button.text = "msg_turn_off_gps".localized()
                }
                notification.isWorkoutSavedOrUpdated -> {
                    description = "msg_turn_off_workout_desc".localized()
                    button.text = "msg_turn_off_workout".localized()
                }
                notification.isWorkoutComment -> {
                    description = "msg_turn_off_comment_desc".localized()
                    button.text = "msg_turn_off_comment".localized()
                }
                notification.isPainPointCreatedReceived -> {
                    description = "msg_turn_off_pain_point_desc".localized()
                    button.text = "msg_turn_off_pain_point".localized()
                }
                notification.isPainPointUpdatedReceived -> {
                    description = "msg_turn_off_pain_point_desc".localized()
                    button.text = "msg_turn_off_pain_point".localized()
                }
            }

            buttons.add(button)
            // The second button always turns off every notification kind for the source athlete.
            buttons.add(ButtonKeyText("", "action_turn_off_all_notifications".localized(), null, action = AppConfig.MENU_TURN_OFF_ALL))

            // Profile image url is a template with a {size} placeholder
            PopupBottomDialogFragment.configModal(title = notification.userName, subTitle = description)
                    .setRequestCode(PopupBottomDialogFragment.NOTIFICATIONS_MENU)
                    .setManageAthleteMenu(isTeam = false, athleteImageUrl = notification.source?.profileUrl?.replace("{size}", "200"))
                    .setButtons(buttons)
                    .setListener(this)
                    .show(childFragmentManager)
        }
    }

    // On success it updates the parent's adapter, not this fragment's items; the parent is
    // expected to push fresh lists back through set().
    private fun onMarkAllNotificationsRead() {
        setRefresh(true)

        mApiService.notificationAllRead()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: Response ->
                    if (response.isSuccess) {
                        parentFrag?.adapter?.markAllNotifications()
                        parentFrag?.checkTabsForNotifications()
                    } else {
                        showSnackbar(response.errorDescription)
                    }
                    setRefresh(false)
                }, { throwable: Throwable ->
                    if (throwable is NoConnectivityException) {
                        setRefresh(false)

                        Helpers.showNoInternetFoundMessage(swipeRefresh)
                    } else {
                        setRefresh(false)
                        showSnackbar(throwable.localizedMessage)
                    }
                })
    }

    private fun onNotificationDetails(notification: NotificationBase?) {
        // When offline it returns early, so no read request is made and details do not open.
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(swipeRefresh)
            return
        }

        // Only an unseen notification that has a key triggers the read request.
        if (notification?.isSeen == false && notification.key != null) {
            setRefresh(true)

            mApiService.notificationRead(notification.key ?: throw NullPointerException())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: Response ->
                        if (response.isSuccess) {
                            // Marks the shared object itself as seen before the parent rebuilds
                            // its list, so every list holding this object sees the change.
                            notification.isSeen = true
                            parentFrag?.adapter?.rebuildNotificationList()
                            parentFrag?.checkTabsForNotifications()
                        } else {
                            showSnackbar(response.errorDescription)
                        }
                        setRefresh(false)
                    }, { throwable: Throwable ->
                        if (throwable is NoConnectivityException) {
                            setRefresh(false)

                            Helpers.showNoInternetFoundMessage(swipeRefresh)
                        } else {
                            setRefresh(false)
                            showSnackbar(throwable.localizedMessage)
                        }
                    })
        }

        // Runs as soon as the request is started, not when it completes, so details open whether
        // or not the read call succeeds, and also for notifications already seen.
        mActivity?.openNotificationDetails(notification)
    }

    override fun onSwipeRefresh() {
        // Refreshing is left to the parent, which reloads all the notification tabs.
        parentFrag?.refreshFragments()
    }

    fun scrollToTop() {
        // Before the view exists the list is null and this call does nothing.
        notificationListView?.scrollToPosition(0)
    }
}
