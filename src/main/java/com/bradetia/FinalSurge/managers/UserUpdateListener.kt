/*
 * Reports which user settings changed by taking a snapshot of the user on setup and, on each
 * settings-updated EventBus message, comparing that snapshot with the repository's current user.
 * setListener registers on EventBus and takes the first snapshot, and destroy unregisters. The
 * listener fires only if a change matches a requested type, or if Any is requested and something
 * changed, and it then receives every detected change. The snapshot is refreshed after each update
 * and on a settings-get message.
 */
package com.bradetia.FinalSurge.managers

import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.MessageEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class UserUpdateListener() {

    interface UserListener {
        fun onUserDataChange(changes: List<UserRepository.SettingsUpdateType>)
    }

    private var mListener: UserListener? = null
    private var userData: User? = null
    /**
     * Empty until setListener sets it, and while empty every message is ignored.
     */
    private var listenSettings: List<UserRepository.SettingsUpdateType> = ArrayList()
    private val userRepository = UserRepository()

    fun setListener(listener: UserListener, listenFor: List<UserRepository.SettingsUpdateType>) {
        mListener = listener
        listenSettings = listenFor
        init()
    }

    private fun getLastUserData() {
        userData = userRepository.getUserCopy()
    }


    private fun init() {
        // EventBus throws if the same object registers twice, so setListener can be called only
        // once before destroy.
        EventBus.getDefault().register(this)
        getLastUserData()
    }

    fun destroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {
        if (listenSettings.isEmpty())  return

        when(event.code) {
            MessageEvent.MESSAGE_TYPE_SETTINGS_UPDATED -> {
                val changes = compareUserData(userData, userRepository.user)

                // Example: listening for Units and Language when only TimeZone changed gives no
                // callback, while listening for Any with the same change calls back with TimeZone.
                if (listenSettings.intersect(changes).isNotEmpty() ||
                    listenSettings.contains(UserRepository.SettingsUpdateType.Any) && changes.isNotEmpty()) {

                    mListener?.onUserDataChange(changes)
                }

                // Refreshed whether or not the listener fired, so the next comparison starts from
                // this state.
                getLastUserData()
            }

            MessageEvent.MESSAGE_TYPE_SETTINGS_GET -> getLastUserData()
        }
    }

    private fun compareUserData(old: User?, user: User?): List<UserRepository.SettingsUpdateType> {
        val changes = arrayListOf<UserRepository.SettingsUpdateType>()

        // Without both a snapshot and a current user, no change is reported.
        if (old == null || user == null) {
            return changes
        }

        if (old.primarySport != user.primarySport) {
            changes.add(UserRepository.SettingsUpdateType.PrimarySport)
        }

        if (old.primaryLanguage != user.primaryLanguage) {
            changes.add(UserRepository.SettingsUpdateType.Language)
        }

        if (old.timeZone != user.timeZone) {
            changes.add(UserRepository.SettingsUpdateType.TimeZone)
        }

        if (old.units != user.units) {
            changes.add(UserRepository.SettingsUpdateType.Units)
        }

        if (old.timeDisplay != user.timeDisplay) {
            changes.add(UserRepository.SettingsUpdateType.TimeDisplay)
        }

        if (old.dateDisplay != user.dateDisplay) {
            changes.add(UserRepository.SettingsUpdateType.DateDisplay)
        }

        if (old.startOfWeek != user.startOfWeek) {
            changes.add(UserRepository.SettingsUpdateType.StartOfWeek)
        }

        // Five notification fields collapse into a single EmailUpcomingSettings entry, which
        // appears at most once.
        if (old.emailUpcoming != user.emailUpcoming ||
            old.textUpcoming != user.textUpcoming ||
            old.workoutUpcomingTime != user.workoutUpcomingTime ||
            old.textUpcomingNumber != user.textUpcomingNumber ||
            old.textUpcomingCarrier != user.textUpcomingCarrier) {
            changes.add(UserRepository.SettingsUpdateType.EmailUpcomingSettings)
        }

        return changes
    }
}
