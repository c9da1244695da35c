/*
 * Keeps the app's local Realm cache of reference lists, translations, languages, workout dots,
 * maintenance notices, progress flags and health-app links, and pushes athlete settings and daily
 * vitals to the server. Synchronous reads and writes go through one Realm instance opened when the
 * repository is built, so they must stay on that thread until close() is called. Most other writes
 * open a fresh default instance and queue an async transaction on it. Flag records (WorkoutUpdate,
 * ComponentUpdate, ComponentUpdating) are set before network or load work and cleared afterwards.
 * Screens watch them through the async RealmResults returned here.
 */
package com.bradetia.FinalSurge.repositories

import android.util.Log

import com.bradetia.FinalSurge.models.ActiveLanguage
import com.bradetia.FinalSurge.models.AppLanguage
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.ComponentUpdate
import com.bradetia.FinalSurge.models.ComponentUpdating
import com.bradetia.FinalSurge.models.Country
import com.bradetia.FinalSurge.models.DailyVital
import com.bradetia.FinalSurge.models.HealthAppConnection
import com.bradetia.FinalSurge.models.Language
import com.bradetia.FinalSurge.models.Maintenance
import com.bradetia.FinalSurge.models.MaintenanceEvent
import com.bradetia.FinalSurge.models.MobileCarrier
import com.bradetia.FinalSurge.models.TimeZone
import com.bradetia.FinalSurge.models.Translation
import com.bradetia.FinalSurge.models.WorkoutDot
import com.bradetia.FinalSurge.models.WorkoutDotsContainer
import com.bradetia.FinalSurge.models.WorkoutUpdate
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.DailyVitalsUpdateRequest
import com.bradetia.FinalSurge.requestModels.TargetPrefUpdateRequest
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.MessageEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

/**
 * @suppress
 */
class BaseDataRepository {
    /**
     * Built once per repository. The athlete-settings and daily-vitals methods send their requests
     * through it.
     */
    private val apiService: UserApiService = ServiceGenerator().userApi

    /**
     * Realm instances are confined to the thread that opened them, so every method that uses
     * mRealm must run on the thread that built this repository. close() releases it.
     */
    private val mRealm = Realm.getDefaultInstance()

    /**
     * Get list of [Country] items
     */
    fun getCountries(): List<Country> {
        // Returns live managed results. They stay valid only while mRealm is open.
        return mRealm.where(Country::class.java).findAll()
    }

    val timeZones: List<TimeZone> get() {
        return mRealm.where(TimeZone::class.java).findAll()
    }

    fun getMobileCarrier(): List<MobileCarrier> {
        return mRealm.where(MobileCarrier::class.java).findAll()
    }

    /**
     * Writes synchronously on mRealm. Rows whose primary key already exists are overwritten rather
     * than duplicated.
     */
    fun saveTranslations(translations: List<Translation>) {
        saveResults(translations)
    }

    fun saveActiveLanguage(language: ActiveLanguage) {
        // The delete commits synchronously before the async insert is queued. The new language is
        // therefore never removed by this method's own clear.
        clearResults(ActiveLanguage::class.java)
        Realm.getDefaultInstance().also { r2 ->
            r2.executeTransactionAsync {
                it.insertOrUpdate(language)
            }
            r2.close()
        }
    }

    /**
     * Runs a blocking transaction on the caller's thread. The save methods for countries, mobile
     * carriers, time zones and translations all end up here.
     */
    fun <S : RealmObject> saveResults(translations: List<S>) {
        mRealm.beginTransaction()
        mRealm.insertOrUpdate(translations)
        mRealm.commitTransaction()
    }

    fun <S : RealmObject?> clearResults(classType: Class<S>) {
        // The query runs outside the transaction. deleteAllFromRealm needs the write transaction
        // that begins next, and without it Realm throws.
        val results: RealmResults<S> = mRealm.where(classType).findAll()
        mRealm.beginTransaction()
        results.deleteAllFromRealm()
        mRealm.commitTransaction()
    }

    /**
     * Falls back to the key itself when no row matches. A missing key "save" therefore displays as
     * "save" instead of blank.
     */
    fun getTranslation(key:String): String {
        val predefined = Realm.getDefaultInstance()
            .where(Translation::class.java)
            .equalTo("key", key)
            .findFirst()

        return predefined?.value ?: key
    }

    fun getActiveLanguage(): RealmResults<ActiveLanguage> {
        // findAllAsync returns results that start empty and fill in later on a looper thread.
        // Callers must observe them rather than read them at once.
        return Realm.getDefaultInstance().where(ActiveLanguage::class.java).findAllAsync()
    }

    /**
     * Returns at most the first container for the scope and scopeKey pair, or null when none is
     * cached.
     */
    fun getWorkoutDotsContainer(scope: String, scopeKey: String): WorkoutDotsContainer? {
        return Realm.getDefaultInstance().where(WorkoutDotsContainer::class.java)
            .equalTo("scope", scope)
            .equalTo("scopeKey", scopeKey)
            .findFirst()
    }

    fun getWorkoutDotsContainerResults(scope: String, scopeKey: String): RealmResults<WorkoutDotsContainer> {
        return Realm.getDefaultInstance().where(WorkoutDotsContainer::class.java)
            .equalTo("scope", scope)
            .equalTo("scopeKey", scopeKey)
            .findAllAsync()
    }

    fun clearCountries() {
        clearResults(Country::class.java)
    }

    fun clearWorkoutDots() {
        clearResults(WorkoutDotsContainer::class.java)
    }

    fun saveLanguages(languages: List<Language>) {
        // Queued on a background thread. The languages may not be readable yet when this method
        // returns.
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
            it.insertOrUpdate(languages)
        }
            r.close()
        }
    }

    val languageList: List<Language> get() {
        return mRealm.where(Language::class.java).findAll()
    }

    fun getLanguageByName(name: String?): Language? {
        return mRealm.where(Language::class.java)
            .equalTo("name", name)
            .findFirst()
    }

    fun getLanguageByCode(code: String?): Language? {
        return mRealm.where(Language::class.java)
            .equalTo("abbreviation", code)
            .findFirst()
    }

    /**
     * When no language has this key, returns an English Language built from AppLanguage.English.
     * That object is never stored in Realm.
     */
    fun getLanguageByKey(key: String?): Language {
        return mRealm.where(Language::class.java)
            .equalTo("key", key)
            .findFirst() ?: Language(
            AppLanguage.English.key,
            AppLanguage.English.description,
            AppLanguage.English.value
        )
    }

    fun updateLanguageModifiedDate(lang: Language, date: Date) {
        // The field is set inside the transaction, which managed objects require. insertOrUpdate
        // then also covers an unmanaged lang.
        mRealm.beginTransaction()
        lang.lastModified = date;
        mRealm.insertOrUpdate(lang)
        mRealm.commitTransaction()
    }

    fun saveCountries(countries: List<Country>) {
        saveResults(countries)
    }

    fun saveMobileCarrier(mobileCarrier: List<MobileCarrier>) {
        saveResults(mobileCarrier)
    }

    fun saveWorkoutDotsContainer(scope: String, scopeKey: String, dots: List<WorkoutDot>) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                // Runs inside the async transaction, so the lookup and the write use the
                // background Realm rather than mRealm.
                var container = it.where(WorkoutDotsContainer::class.java)
                        .equalTo("scope", scope)
                        .equalTo("scopeKey", scopeKey)
                        .findFirst()

                if(container == null){
                    // A new container takes the whole dots list as given.
                    container = WorkoutDotsContainer(scope, scopeKey, dots)
                } else {
                    val oldDots = container.dots
                    try {
                        // Goes backwards because deleting a dot also removes it from the
                        // RealmList. Walking down keeps the indexes of the remaining dots valid.
                        for (i in oldDots.size-1 downTo 0) {
                            val dot = oldDots[i]
                            // Only old dots that equal one of the incoming dots are deleted. Dots
                            // absent from the new list stay in the container.
                            if(dots.contains(dot) && dot != null) {
                                dot.deleteFromRealm()
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while deleting is logged and skipped. The new dots are still
                        // appended on the next step.
                        Log.w("DB Save Error", e)
                    }

                    // Appends every incoming dot after the matching old ones are gone. Each dot
                    // ends up in the container once.
                    container.dots.addAll(dots)
                }

                it.insertOrUpdate(container)
            }
            r.close()
        }
    }

    fun saveTimeZones(timeZones: List<TimeZone>) {
        saveResults(timeZones)
    }


    fun clearTimeZones() {
        clearResults(TimeZone::class.java)
    }

    fun clearMobileCarrier() {
        clearResults(MobileCarrier::class.java)
    }

    fun clearLanguages() {
        clearResults(Language::class.java)
    }

    /**
     * Returns "" rather than null when no language has this name. The same holds for the other
     * name and key lookups below.
     */
    fun getLanguageKeyByLanguageName(name: String): String {
        return mRealm.where(Language::class.java)
            .equalTo("name", name)
            .findFirst()
            ?.key ?: ""
    }

    fun getLanguageNameByLanguageKey(key: String): String {
        return mRealm.where(Language::class.java)
            .equalTo("key", key)
            .findFirst()
            ?.name ?: ""
    }

    fun getTimeZoneByTimeZoneName(name: String): TimeZone? {
        return mRealm.where(TimeZone::class.java)
            .equalTo("name", name)
            .findFirst()
    }

    fun getCountryKeyByCountryName(name: String): String {
        return mRealm.where(Country::class.java)
            .equalTo("name", name)
            .findFirst()
            ?.key ?: ""
    }

    fun getMobileCarrierNameByKey(key: String): String {
        return mRealm.where(MobileCarrier::class.java)
            .equalTo("key", key)
            .findFirst()
            ?.name ?: ""
    }

    fun getMobileCarrierKeyByName(name: String): String {
        return mRealm.where(MobileCarrier::class.java)
            .equalTo("name", name)
            .findFirst()
            ?.key ?: ""
    }

     /**
      * Checks only the two endpoints. A dot dated strictly between start and end does not count,
      * so this returns false when only such dots exist.
      */
     fun workoutDotsExists(scope: String, scopeKey: String, start: Date, end: Date): Boolean {
         val dots = getWorkoutDotsContainer(scope, scopeKey)

         if (dots != null && dots.dots.size > 0) {
             // Compared as short date strings, so the time of day in start and end is ignored.
             val startString: String = DateUtils.getShortDateStringFromDate(start)
             val endString: String = DateUtils.getShortDateStringFromDate(end)
             for (dot in dots.dots) {
                 if ((dot.dateString == startString || dot.dateString == endString)) {
                     return true
                 }
             }
         }
         return false
     }
    /**
     * Removes all flags for loading workouts for a user.
     */
    fun removeAllWorkoutUpdates () {
        // Deletes every WorkoutUpdate row for all dates, not only those still marked as updating.
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                val results = it.where(WorkoutUpdate::class.java).findAll()
                results.deleteAllFromRealm()
            }
            r.close()
        }
    }

    /**
     * Flags a day for loading workouts and caching for the day
     */
    fun setWorkoutUpdate(date: DateTime) {
        // Marks the date's row as updating, creating it or overwriting it depending on how
        // WorkoutUpdate keys its date.
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                it.insertOrUpdate(
                    WorkoutUpdate(
                        DateUtils.formatDateToString(date),
                        true
                    )
                )
            }
            r.close()
        }
    }

    /**
     * Flags a range of dates for loading workouts and caching for the day
     */
    fun setWorkoutUpdates(start: DateTime, end: DateTime) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync { b ->
                var date = start
                // Adds one record per day from start while it is before end. The end date is
                // written after the loop. If start is not before end, only end is flagged. With
                // start on a Monday at midnight and end on the Wednesday at midnight, the loop
                // writes Monday and Tuesday and the final insert writes Wednesday.
                while (date.isBefore(end)){
                    b.insertOrUpdate(
                        WorkoutUpdate(
                            DateUtils.formatDateToString(date),
                            true
                        )
                    )
                    date = date.plusDays(1)
                }
                b.insertOrUpdate(
                    WorkoutUpdate(
                        DateUtils.formatDateToString(end),
                        true
                    )
                )
            }
            r.close()
        }
    }

    fun removeWorkoutUpdate(date: DateTime, error: Int = 0) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                // Only rows still marked as updating are touched. The record stays in Realm with
                // its flag cleared and the given error code stored. The default 0 is written when
                // no error is given.
                val results =  it.where(WorkoutUpdate::class.java).equalTo("date", DateUtils.formatDateToString(date)).equalTo("isUpdating", true).findAll()
                for (obj in results){
                    obj.isUpdating = false
                    obj.isError = error
                }
            }
            r.close()
        }
    }

    /**
     * Removes the update flag for a range of dates
     */
    fun removeWorkoutUpdates(start: DateTime, end: DateTime, error: Int = 0) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync { b ->
                var date: DateTime = start
                // Walks the days the same way setWorkoutUpdates does, with end handled separately
                // after the loop. Each date in the range it flagged is therefore cleared.
                while (date.isBefore(end)) {
                    val results = b.where(WorkoutUpdate::class.java)
                        .equalTo("date", DateUtils.formatDateToString(date))
                        .equalTo("isUpdating", true).findAll()
                    for (obj in results ){
                        obj.isUpdating = false
                        obj.isError = error
                    }

                    date = date.plusDays(1)
                }

                val results = b.where(WorkoutUpdate::class.java)
                    .equalTo("date", DateUtils.formatDateToString(end))
                    .equalTo("isUpdating", true).findAll()
                for (obj in results ){
                    obj.isUpdating = false
                    obj.isError = error
                }
            }
            r.close()
        }
    }

    fun getWorkoutUpdateResults(date: DateTime): RealmResults<WorkoutUpdate> {
        // Async query for a single day, including rows that are no longer updating.
        return Realm.getDefaultInstance().where(WorkoutUpdate::class.java)
            .equalTo("date", DateUtils.formatDateToString(date))
            .findAllAsync()
    }

    fun getWorkoutUpdateForWeeklyViewResults(date: DateTime): RealmResults<WorkoutUpdate> {
        // Matches seven consecutive days, from date through date plus six, joined with or().
        return Realm.getDefaultInstance().where(WorkoutUpdate::class.java)
            .equalTo("date", DateUtils.formatDateToString(date))
            .or()
            .equalTo("date", DateUtils.formatDateToString(date.plusDays(1)))
            .or()
            .equalTo("date", DateUtils.formatDateToString(date.plusDays(2)))
            .or()
            .equalTo("date", DateUtils.formatDateToString(date.plusDays(3)))
            .or()
            .equalTo("date", DateUtils.formatDateToString(date.plusDays(4)))
            .or()
            .equalTo("date", DateUtils.formatDateToString(date.plusDays(5)))
            .or()
            .equalTo("date", DateUtils.formatDateToString(date.plusDays(6)))
            .findAllAsync()
    }

    fun checkWorkoutUpdateExists(date: DateTime): Boolean {
        // Unlike the query above, this runs synchronously and counts only rows still marked as
        // updating.
        val list = Realm.getDefaultInstance().where(WorkoutUpdate::class.java)
            .equalTo("date", DateUtils.formatDateToString(date))
            .equalTo("isUpdating", true)
            .findAll()

        return list.size > 0
    }

    /**
     * close the instance of [Realm]
     */
    fun close() {
        mRealm.close()
    }

    fun removeMaintenance() {
        // Clears only MaintenanceEvent rows. Maintenance rows saved by saveMaintenance are left in
        // place.
        clearResults(MaintenanceEvent::class.java)
    }

    fun saveMaintenance(maintenance: Maintenance) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransaction {
                // Stores a new Maintenance built from the given events, not the passed object
                // itself.
                it.insertOrUpdate(Maintenance(maintenance.events))
            }
            r.close()
        }
    }

    val allMaintenanceEvents: RealmResults<Maintenance> get() {
        return  Realm.getDefaultInstance().where(Maintenance::class.java).findAllAsync()
    }

    fun getMaintenanceEvent(): Maintenance? {
        return  Realm.getDefaultInstance().where(Maintenance::class.java).findFirst()
    }

    fun getMaintenanceEvent(id: Int): RealmResults<MaintenanceEvent> {
        return Realm.getDefaultInstance().where(MaintenanceEvent::class.java).equalTo("id", id).findAllAsync()
    }

    val athleteBuilderSettings: List<AthleteSportSettings> get() {
        // copyFromRealm returns detached copies. They can be changed and used after mRealm closes
        // without touching the database.
        return mRealm.copyFromRealm(mRealm.where(AthleteSportSettings::class.java).findAll())
    }

    fun updateAthleteBuilderSettings(scopeKey: String, action: (List<AthleteSportSettings>) -> Unit = { }) {
        // The local settings are deleted and the in-progress flag is set before the request is
        // sent. Screens watching the flag see the reload start.
        removeAthleteSettings()
        setComponentUpdate(scopeKey, ComponentUpdate.ComponentType.athleteSettings)
        apiService.athleteBuilderSettings(scopeKey)
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.isSuccess) {
                        Realm.getDefaultInstance().also { r ->
                            r.executeTransactionAsync {
                                it.insertOrUpdate(response.data ?: listOf())
                            }
                            r.close()
                        }
                        // On a response that reports no success, the action is never called. Only
                        // the flag is cleared.
                        action(response.data ?: listOf())
                    }

                    // Cleared on both success and failure, so the flag never stays set after the
                    // request ends.
                    removeComponentUpdate(scopeKey, ComponentUpdate.ComponentType.athleteSettings)
                },
                { error ->
                    removeComponentUpdate(scopeKey, ComponentUpdate.ComponentType.athleteSettings)
                    // A network error reports an empty list to the caller.
                    action(listOf())
                }
            )
    }

    fun saveAthleteBuilderSettings(scopeKey: String, settings: List<AthleteSportSettings>, action: (isSuccess: Boolean, errorMessage: String?) -> Unit = { _, _ -> }) {
        val observables: ArrayList<Observable<Response>> = ArrayList()
        // Each sport produces two requests, one for its thresholds and one for its target
        // preferences. Three settings mean six merged requests.
        for(setting in settings){
            // save sport settings
            var obs = apiService.athleteBuilderSettingsUpdate(
                scopeKey,
                setting.sport,
                "${setting.settings?.hr_threshold?.toInt() ?: ""}",
                "${setting.settings?.hr_max?.toInt() ?: ""}",
                "${setting.settings?.speed_threshold ?: ""}",
                setting.settings?.speed_threshold_type ?: "",
                "${setting.settings?.power_threshold?.toInt() ?: ""}",
                "${setting.settings?.default_track_length?.toInt() ?: ""}",
                setting.settings?.default_track_length_type ?: "",
            ).doOnNext { }
            observables.add(obs)

            // save target preferences
            obs =  apiService.activityTargetPreferenceUpdate(scopeKey, setting.sport, TargetPrefUpdateRequest(setting.targetPreferences?.targets ?: listOf())).doOnNext { }
            observables.add(obs)
        }

        // The requests run concurrently. action(true) fires only after all of them complete. The
        // first error ends the merge and reports action(false) with its message. An empty settings
        // list completes at once with success.
        Observable.merge(observables)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                {
                    // id response, nothing to save
                },
                { error ->
                    action(false, error.localizedMessage)
                },
                {
                    action(true, null)
                }
            )
    }

    fun getComponentUpdate(userKey: String? = ""): RealmResults<ComponentUpdate> {
        return Realm.getDefaultInstance().where(ComponentUpdate::class.java)
            .equalTo("userKey", userKey)
            .findAllAsync()
    }

    fun setComponentUpdate(userKey: String, componentType: ComponentUpdate.ComponentType) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                // Reuses the user's first ComponentUpdate or creates one. Each component type
                // keeps its own flag on that single record.
                var componentUpdate = it.where(ComponentUpdate::class.java)
                    .equalTo("userKey", userKey)
                    .findAll().firstOrNull() ?: ComponentUpdate(userKey, false)

                when (componentType) {
                    ComponentUpdate.ComponentType.athleteSettings -> componentUpdate.isUpdatingAthleteSettings = true
                    ComponentUpdate.ComponentType.workoutLibrary -> componentUpdate.isUpdatingWorkoutLibraries = true
                    ComponentUpdate.ComponentType.workoutLibraryWorkouts -> componentUpdate.isUpdatingWorkoutLibrariesWorkouts = true
                    ComponentUpdate.ComponentType.userSettings -> componentUpdate.isUpdatingUserSettings = true
                    else -> Unit
                }

                it.insertOrUpdate(componentUpdate)
            }
            r.close()
        }
    }

    fun removeComponentUpdate(userKey: String, componentType: ComponentUpdate.ComponentType) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                // Clears the flag on every record for the user. If none exists, nothing is
                // created.
                val componentUpdates = it.where(ComponentUpdate::class.java)
                    .equalTo("userKey", userKey)
                    .findAll()

                for (componentUpdate in componentUpdates) {
                    when (componentType) {
                        ComponentUpdate.ComponentType.athleteSettings -> componentUpdate.isUpdatingAthleteSettings = false
                        ComponentUpdate.ComponentType.workoutLibrary -> componentUpdate.isUpdatingWorkoutLibraries = false
                        ComponentUpdate.ComponentType.workoutLibraryWorkouts -> componentUpdate.isUpdatingWorkoutLibrariesWorkouts = false
                        ComponentUpdate.ComponentType.userSettings -> componentUpdate.isUpdatingUserSettings = false
                        else -> Unit
                    }
                }
            }
            r.close()
        }
    }

    /**
     * Deletes all cached athlete settings, not only those of one scopeKey.
     */
    private fun removeAthleteSettings() {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                val all = it.where(AthleteSportSettings::class.java).findAll()
                all.deleteAllFromRealm()
            }
            r.close()
        }
    }

    fun getComponentUpdating(userKey: String, type: ComponentUpdating.ComponentType): RealmResults<ComponentUpdating> {
        // Filters by the enum's name, matching the string stored by setComponentUpdating.
        return Realm.getDefaultInstance().where(ComponentUpdating::class.java)
            .equalTo("userKey", userKey)
            .and()
            .equalTo("type", type.name)
            .findAllAsync()
    }

    private fun setComponentUpdating(userKey: String, type: ComponentUpdating.ComponentType, total: Int = 0, completed: Int = 0) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                // Find-or-create keyed by user and type. Each call replaces the totals and stamps
                // lastUpdated with the current time.
                var updating = it.where(ComponentUpdating::class.java)
                    .equalTo("userKey", userKey)
                    .and()
                    .equalTo("type", type.name)
                    .findFirst() ?: ComponentUpdating(userKey, type)

                // updating is never null here. Inside the block, it still refers to the
                // transaction's Realm, because the object is named u.
                updating?.let {  u ->
                    u.progressTotal = total
                    u.progressCompleted = completed
                    u.lastUpdated = Date()
                    u.isUpdating = true

                    it.insertOrUpdate(u)
                }
            }
            r.close()
        }
    }

    private fun removeComponentUpdating(userKey: String, type: ComponentUpdating.ComponentType) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                // Keeps the records and only clears isUpdating. Screens can still read the final
                // progress counts and time.
                val results = it.where(ComponentUpdating::class.java)
                    .equalTo("userKey", userKey)
                    .and()
                    .equalTo("type", type.name)
                    .findAll()

                for (cu in results) {
                    cu.isUpdating = false
                    cu.lastUpdated = Date()
                }
            }
            r.close()
        }
    }

    fun addDailyVitals(userKey:String, vitals: List<DailyVital>, onCompleted: () -> Unit) {
        val type = ComponentUpdating.ComponentType.DailyVitalsCollectAndUpdate

        // Starts the progress at 0 of vitals.size before any request is sent.
        setComponentUpdating(userKey, type, vitals.size)

        var completed = 0
        val observables: ArrayList<Observable<Response>> = ArrayList()
        for (vital in vitals) {
            val obs = apiService
                .dailyVitalsUpdate(userKey, DailyVitalsUpdateRequest(vital))
                .doOnNext { }
                .doOnComplete {
                    // Counted on completion and on error alike. With three vitals, the progress
                    // goes 0/3, 1/3, 2/3 and 3/3 whichever requests fail.
                    completed ++
                    setComponentUpdating(userKey, type, vitals.size, completed)
                }
                .doOnError {
                    completed ++
                    setComponentUpdating(userKey, type, vitals.size, completed)
                }

            observables.add(obs)
        }

        // ignoreElements keeps only the terminal event. A failure ends the merge at once, so the
        // cleanup below can run while other requests are still pending.
        Observable.merge(observables)
            .ignoreElements()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                {
                    // Success and error take the same path. The flag is cleared, the caller is
                    // told, and the vitals update event is posted.
                    removeComponentUpdating(userKey, type)
                    onCompleted()
                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_VITALS))
                },
                { error ->
                    removeComponentUpdating(userKey, type)
                    onCompleted()
                    EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_VITALS))
                }
            )
    }

    fun getAllHealthAppConnected(userKey: String): RealmResults<HealthAppConnection> {
        // Async results of only the connected apps for this user.
        return Realm.getDefaultInstance().where(HealthAppConnection::class.java)
            .equalTo("userKey", userKey)
            .and()
            .equalTo("connected", true)
            .findAllAsync()
    }

    fun getHealthAppConnections(userKey: String, healthApp: HealthAppConnection.HealthApp): RealmResults<HealthAppConnection> {
        return Realm.getDefaultInstance().where(HealthAppConnection::class.java)
            .equalTo("userKey", userKey)
            .and()
            .equalTo("healthApp", healthApp.name)
            .findAllAsync()
    }

    fun getHealthAppConnection(userKey: String, healthApp: HealthAppConnection.HealthApp): HealthAppConnection? {
        // Synchronous read that returns the first match or null.
        return Realm.getDefaultInstance().where(HealthAppConnection::class.java)
            .equalTo("userKey", userKey)
            .and()
            .equalTo("healthApp", healthApp.name)
            .findFirst()
    }

    fun setHealthAppConnection(userKey: String, healthApp: HealthAppConnection.HealthApp, connected: Boolean? = null, lastUpdated: Date? = null, errorCode: Int? = null) {
        Realm.getDefaultInstance().also { r ->
            r.executeTransactionAsync {
                // Finds the user's record for this app or creates one keyed by the user and the
                // app's enum name.
                var obj = it.where(HealthAppConnection::class.java)
                    .equalTo("userKey", userKey)
                    .and()
                    .equalTo("healthApp", healthApp.name)
                    .findFirst() ?: HealthAppConnection(userKey, healthApp.name)

                // error is always overwritten, so passing nothing clears it to null. lastUpdated and
                // connected are changed only when they are given.
                obj.error = errorCode
                lastUpdated?.let {  d->
                    obj.lastUpdated = d
                }
                connected?.let { c ->
                    obj.connected = c
                }

                it.insertOrUpdate(obj)
            }
            r.close()
        }
    }
}
