/*
 * Keeps the one signed-in User record in a local Realm database and syncs its settings and
 * training zones with a remote user API. Most writes use explicit begin and commit transactions on
 * a single Realm instance opened when the repository is built, so that instance should be closed
 * through close when the repository is no longer needed. Network calls run on a new thread and
 * deliver results on the main thread. There, successful results are written to Realm and announced
 * on the default EventBus. Component-update markers in BaseDataRepository are set before a
 * settings request and removed on error or completion.
 */
package com.bradetia.FinalSurge.repositories

import android.content.Context

import com.bradetia.FinalSurge.models.Coach
import com.bradetia.FinalSurge.models.ComponentUpdate
import com.bradetia.FinalSurge.models.Settings
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults

import org.greenrobot.eventbus.EventBus

class UserRepository {

    /**
     * Holds the pending settings save so that a newer updateUserSettings call can dispose of it
     * before starting its own, leaving only the latest request's result to be handled.
     */
    private var settingsUpdateRequest: Disposable? = null
    private val apiService = ServiceGenerator().userApi
    /**
     * Opened at construction and shared by every method except saveSettings, getZonesListResults
     * and updateUserZones; it stays open until close is called.
     */
    private val mRealm = Realm.getDefaultInstance()
    private val baseRep = BaseDataRepository()

    /**
     * Runs a fresh query on each access and returns the first stored User as a live managed
     * object, or null when none is stored.
     */
    val user : User? get() {
        return mRealm.where(User::class.java)
                .findFirst()
    }

    fun getUserCopy() : User?
    {
        val user = this.user
        return if (user!=null)
            // copyFromRealm detaches the object, so it can be read or changed outside a
            // transaction and after mRealm is closed.
            mRealm.copyFromRealm(user)
        else
            null
    }

    fun clear() {
        mRealm.beginTransaction()
        // Deletes every User row, not only the first; with no stored user the transaction commits
        // with no change.
        mRealm.where(User::class.java)
                .findAll()?.deleteAllFromRealm()
        mRealm.commitTransaction()
    }

    fun save(user: User, context: Context) {
        mRealm.beginTransaction()
        mRealm.copyToRealmOrUpdate(user)
        // The analytics flag follows each saved user, and a null googleAnalytics value turns it
        // off.
        AppConfig.GAEnabled = user.googleAnalytics ?: false
        mRealm.commitTransaction()


        // Runs after the commit and uses the passed object, not the stored copy.
        GAEvents.setupUserProperties(user, context)

    }

    fun updateSubscriptionDate(date: String?) {
        // With no stored user nothing happens; a null date skips the write, but the event is still
        // posted.
        user?.let { user ->
            if (date!=null) {
                mRealm.beginTransaction()
                user.subscriptionEndDate = date
                mRealm.copyToRealmOrUpdate(user)
                mRealm.commitTransaction()
            }
            val evt = MessageEvent(MessageEvent.MESSAGE_TYPE_SUBSCRIPTION_DATE_UPDATED)
            EventBus.getDefault().post(evt)
        }
    }

    fun updateProfilePicture(user: User, pictureUrl: String?) {
        mRealm.beginTransaction()
        // The caller's user is changed inside the transaction because a managed object may only be
        // modified there; copyToRealmOrUpdate then stores it.
        user.profileImage = pictureUrl
        mRealm.copyToRealmOrUpdate(user)
        mRealm.commitTransaction()
    }

    fun updateStartOfWeek(user: User, startOfWeek: String) {
        mRealm.beginTransaction()
        user.startOfWeek = startOfWeek
        mRealm.copyToRealmOrUpdate(user)
        mRealm.commitTransaction()
    }

    fun updateSettings(user: User, settings: Settings) {
        // All settings fields are copied in one transaction, so the stored record changes all at
        // once.
        mRealm.beginTransaction()
        user.primarySport = settings.primarySport
        user.primaryLanguage = settings.primaryLanguage
        user.primaryLanguageDisplay = settings.primaryLanguageDisplay
        user.primaryLanguageAbbreviation = settings.primaryLanguageAbbreviation
        user.primaryLanguageModified = settings.primaryLanguageModified
        user.units = settings.units
        user.timeZone = settings.timeZone
        user.timeZoneDisplay = settings.timeZoneDisplay
        user.timeDisplay = settings.timeDisplay
        user.dateDisplay = settings.dateDisplay
        user.startOfWeek = settings.startOfWeek
        user.showNotifications = settings.showNotifications
        user.emailUpcoming = settings.emailUpcomingWorkoutsEmail
        user.textUpcoming = settings.emailUpcomingWorkoutsText
        user.workoutUpcomingTime = settings.emailUpcomingWorkoutsEmailTime
        user.textUpcomingNumber = settings.emailUpcomingWorkoutsTextNumber
        user.textUpcomingCarrier = settings.emailUpcomingWorkoutsTextCarrier
        mRealm.copyToRealmOrUpdate(user)
        mRealm.commitTransaction()
    }

    fun updateUnits(user: User, units: String) {
        mRealm.beginTransaction()
        user.units = units
        mRealm.copyToRealmOrUpdate(user)
        mRealm.commitTransaction()
    }

    fun updateTimeDisplayFormat(user: User, timeFormat: String) {
        mRealm.beginTransaction()
        user.timeDisplay = timeFormat
        mRealm.copyToRealmOrUpdate(user)
        mRealm.commitTransaction()
    }

    fun updateCoachData(user: User, coach: Coach, confirmed: Boolean, remove: Boolean)
    {
        mRealm.beginTransaction()
        // only the first coach with a matching key is changed
        this.user?.coaches?.firstOrNull { it.userKey == coach.userKey }?.let { existingCoach ->
            if (remove)
                existingCoach.deleteFromRealm()
            else
                existingCoach.confirmed = confirmed
        }
        mRealm.copyToRealmOrUpdate(user)
        mRealm.commitTransaction()
    }

    fun updateUserSettings(key:String, settings: Settings, type: SettingsUpdateType, action: (User?) -> Unit = {}) {
        baseRep.setComponentUpdate(key, ComponentUpdate.ComponentType.userSettings)

        // Disposing the earlier request means two quick calls cannot both apply their settings.
        settingsUpdateRequest?.dispose()
        settingsUpdateRequest = apiService.saveSettings(settings)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({resp ->
                    if (resp.isSuccess) {
                        // Local settings change only on a successful response; the event carries
                        // type so listeners can tell which setting changed.
                        user?.let { user -> updateSettings(user, settings) }
                        val evt = MessageEvent(MessageEvent.MESSAGE_TYPE_SETTINGS_UPDATED, type)
                        EventBus.getDefault().post(evt)
                    }
                }, { e ->
                    baseRep.removeComponentUpdate(key, ComponentUpdate.ComponentType.userSettings)
                    if (e is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(null)
                    }
                    action(null)
                }, {
                    baseRep.removeComponentUpdate(key, ComponentUpdate.ComponentType.userSettings)
                    action(user)
                })
    }

    fun getSettings(context: Context, action: (user:User) -> Unit = {}, failed: () -> Unit  = {}, completed: () -> Unit  = {}) {
        // Settings reads use an empty key for the update marker.
        baseRep.setComponentUpdate("", ComponentUpdate.ComponentType.userSettings)

        apiService.settings()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({resp ->
                    if (resp.isSuccess && resp.data != null) {
                        // The user is saved only when data is present; the event and action then
                        // wait for the social wall list call to return, so a failed or empty
                        // response triggers neither.
                        save(resp.data!!, context)
                        SocialWallRepository().getSocialWallManagementList {
                            val evt = MessageEvent(MessageEvent.MESSAGE_TYPE_SETTINGS_GET)
                            EventBus.getDefault().post(evt)
                            action(resp.data!!)

                        }
                    }
                }, {e ->
                    baseRep.removeComponentUpdate("", ComponentUpdate.ComponentType.userSettings)
                    if (e is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(null)
                    }
                    failed()
                }, {
                    baseRep.removeComponentUpdate("", ComponentUpdate.ComponentType.userSettings)
                    completed()
                })
    }

    private fun saveSettings(settings: User) {
        // Uses its own Realm instance, closed after the synchronous transaction, and leaves mRealm
        // untouched.
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction{r -> r.insertOrUpdate(settings)}
        realm.close()
    }

    /**
     * Passed with the settings-updated event so listeners can tell which change was made.
     */
    enum class SettingsUpdateType {
        All,
        Any,
        Language,
        PrimarySport,
        TimeZone,
        Units,
        TimeDisplay,
        DateDisplay,
        StartOfWeek,
        EmailUpcomingSettings
    }

    fun updateZonesList(action: (List<ZoneList>?) -> Unit  = {}) {
        // With no stored user, an empty user key is sent.
        apiService.zoneList(user?.userKey ?: "", null, null, null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    updateUserZones(resp.data ?: listOf())
                    action(resp.data)
                }, { e ->
                    if (e is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(null)
                    }
                    action(null)
                }, {})
    }

    fun getZonesListResults(): RealmResults<ZoneList> {
        // findAllAsync returns results that load in the background, so they are empty until Realm
        // fills them in.
        return Realm.getDefaultInstance()
                .where(ZoneList::class.java)
                .findAllAsync()
    }

    private fun updateUserZones(zones: List<ZoneList>) {
        val realm = Realm.getDefaultInstance()
        // The delete and insert run in one background transaction, so readers never see the zone
        // table empty between the two steps.
        realm.executeTransactionAsync( { r ->
            r.where(ZoneList::class.java).findAll()?.deleteAllFromRealm()
            r.insertOrUpdate(zones)
        })
        realm.close()
    }

    /**
     * After this, User objects returned by the user property become invalid.
     */
    fun close() {mRealm.close()}
}
