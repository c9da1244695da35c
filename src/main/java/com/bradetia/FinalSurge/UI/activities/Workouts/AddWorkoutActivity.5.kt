package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ActivityType
import com.bradetia.FinalSurge.models.WorkoutStatistics
import com.bradetia.FinalSurge.models.Zone
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.responseModels.WorkoutResponse
import com.bradetia.FinalSurge.responseModels.WorkoutStatisticsResponse
import com.bradetia.FinalSurge.responseModels.ZoneListResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class AddWorkoutActivity : KotlinBaseActivity(),
        EditComplexValueFragment.OnEditComplexValueInteractionListener,
        SingleSliderBar.OnBarChangeListener,
        DialogListFragment.OnActivityTypeInteractionListener,
        DialogListFragment.OnEquipmentInteractionListener,
        DialogListFragment.OnRouteInteractionListener,
        DialogListFragment.OnSavedLocationInteractionListener,
        DatePickerDialogFragment.OnDateSelectedListener,
        SelectCountryOrStateFragment.LivePlaceFragmentListener,
        TextWatcher,
        SelectLibraryFragment.SelectWorkoutLibraryListener,
        PopupBottomDialogFragment.PopupDialogFragmentListener {

    private var mSaveWorkout: SaveWorkoutRequest? = null
    private var mWorkoutStatistics: WorkoutStatistics? = null
    private var mOriginalWorkoutSnapshot: String? = null
    private var mAnchor = 0
    private var isOnShoesClick: Boolean? = null

    private var mMode: AddWorkoutMode? = null
    private var mCurrentScopeKey: String? = null
    private var mCurrentWorkoutKey: String? = null
    private var mCurrentScope: String? = null
    private var hasAttachments = false
    var saveInProgress = false
    private var mActivityTypes: List<ActivityType>? = null
    private val mApiService: UserApiService = ServiceGenerator().userApi
    private val mActivityTypeZones: MutableMap<String, List<ZoneList>> = HashMap()

    /**
     * Copies the source zones into the fixed slots 1 to 10 of every list whose type matches. For
     * example, three source zones fill slots 1 to 3 and slots 4 to 10 are cleared to null; source
     * zones past the tenth are ignored. Nothing changes if any argument is null.
     */
    private fun mergeZoneList(dstZoneList: List<ZoneList>?, zoneType: String?, srcZoneList: List<Zone>?) {
        if (srcZoneList == null || dstZoneList == null ||
            zoneType == null
        ) return
        for (zoneList in dstZoneList) {
            if (zoneList.type.equals(zoneType, ignoreCase = true)) {
                // Slot i takes source index i - 1, so slots below size + 1 have a source zone.
                val upperIndex = srcZoneList.size + 1
                for (i in 1..10) {
                    if (i < upperIndex) {
                        val zone = srcZoneList[i - 1]
                        zoneList.setZoneName(i, zone.name)
                        zoneList.setZoneLow(i, zone.unitLow)
                        zoneList.setZoneHigh(i, zone.unitHigh)
                    } else {
                        zoneList.setZoneName(i, null)
                        zoneList.setZoneLow(i, null)
                        zoneList.setZoneHigh(i, null)
                    }
                }
            }
        }
    }

    /**
     * Caches the zone lists for an activity type. The workout's own heart-rate and power zones
     * replace the fetched ones only when the statistics belong to this same activity type. The key
     * must not be null.
     */
    private fun updateZoneDictionary(activityTypeKey: String?, zoneList: List<ZoneList>) {
        if (mSaveWorkout!!.statisticsActivityTypeKey != null &&
            mSaveWorkout!!.statisticsActivityTypeKey.equals(activityTypeKey, ignoreCase = true)
        ) {
            if (mWorkoutStatistics != null) {
                //merge with statistics
                mergeZoneList(zoneList, ZoneList.ZONE_TYPE_HR, mWorkoutStatistics!!.zoneHeartrate)
                mergeZoneList(zoneList, ZoneList.ZONE_TYPE_POWER, mWorkoutStatistics!!.zonePower)
            }
        }
        // Cached lists are reused by updateZoneList, which then skips the network request for this
        // type.
        mActivityTypeZones[activityTypeKey!!] = zoneList
    }

    /**
     * Runs once per load because mAnchor is reset before scrolling. Unknown anchor values do
     * nothing.
     */
    private fun scrollToAnchorView() {
        // mAnchor selects the section to scroll to once the data is shown
        val anchor: View?
        anchor = when (mAnchor) {
            4 -> findViewById<LinearLayout>(R.id.postWorkoutNotesContainer)
            1 -> findViewById<LinearLayout>(R.id.plannedResultsSection)
            3 -> findViewById<LinearLayout>(R.id.additionalMetricsSection)
            6 -> findViewById<LinearLayout>(R.id.gearRoutesSection)
            // Anchors 6 and 7 both lead to the gear and routes section.
            7 -> findViewById<LinearLayout>(R.id.gearRoutesSection)
            9 -> findViewById<LinearLayout>(R.id.heartRateZoneSection)
            10 -> findViewById<LinearLayout>(R.id.powerZoneSection)
            11 -> findViewById<LinearLayout>(R.id.markAsRaceSection)
            2 -> findViewById<LinearLayout>(R.id.howIFeltTitle)
            5 -> findViewById<LinearLayout>(R.id.weatherSection)
            8 -> findViewById<LinearLayout>(R.id.warmUpSection)
            12 -> findViewById<LinearLayout>(R.id.pain_injury_container)
            else -> null
        }
        mAnchor = 0
        if (anchor == null) return
        val container = findViewContainer(anchor)
        if (container != null) {
            // The delay lets the newly shown sections finish layout, so that container.top holds
            // its final position.
            findViewById<ScrollView>(R.id.mainContainerView)!!.postDelayed({
                findViewById<ScrollView>(R.id.mainContainerView)!!.smoothScrollBy(0, container.top)
            }, 100)
        }
    }

    /**
     * Fills in the sport name from the activity type list, then refreshes the values that depend
     * on the sport. The type list is fetched only when the name is missing and no list is cached
     * yet.
     */
    private fun updateSportName() {
        val lastStep = Runnable { // fill in the sport name, then refresh the sport-dependent values
            val activity = mSaveWorkout!!.activity
            for (type in mActivityTypes!!) {
                if (activity?.activityTypeKey.equals(type.activityTypeKey, ignoreCase = true)) {
                    activity?.activitySportName = type.sportName
                    break
                }
            }
            refreshCompletedPace()
            refreshEquipmentValue()
            refreshRoutesValue()
            refreshCoolDownEquipment()
            refreshWarmUpEquipment()
            refreshAvgCadence()
            refreshMaxCadence()
            // The progress indicator stays up while a save is running, so that this load step does
            // not hide it.
            if (!saveInProgress)
                showProgress(false)
        }


        val activity = mSaveWorkout!!.activity
        // With no type key, or a name already set, there is nothing to look up, so only the
        // progress indicator is cleared.
        if (activity?.activitySportName == null && activity?.activityTypeKey != null) {
            if (mActivityTypes == null) {
                val teamKey = AppConfig.preferencesService.currentUserKey
                showProgress(true)
                mApiService.activityTypeList(teamKey, null, null)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.isSuccess) {
                                mActivityTypes = response.data
                                runOnUiThread(lastStep)
                            }
                        }) { throwable: Throwable ->
                            if (throwable is NoConnectivityException) {
                                Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                            } else {
                                showSnackbar(throwable.localizedMessage ?: "")
                            }
                            showProgress(false)
                        }
            } else {
                runOnUiThread(lastStep)
            }
        } else {
            showProgress(false)
        }
    }

    /**
     * Replays a gear or routes click that was waiting for the reload. The flag is cleared so the
     * dialog opens only once.
     */
    private fun openGearOrShoesDialog(refreshAllExceptGearAndRoutes: Boolean) {
        if (!refreshAllExceptGearAndRoutes) return
        if (isOnShoesClick != null) {
            if (isOnShoesClick!!) {
                onShoesContainerClick()
            } else {
                onRoutesContainerClick()
            }
            isOnShoesClick = null
        }

    }

    /**
     * Third step of the load chain: it makes sure the zones for the current activity type are
     * available, then configures and refreshes every section.
     */
    private fun updateZoneList(refreshAllExceptGearAndRoutes: Boolean) {
        val nextStep = Runnable {
            // The first state shown is recorded once, before any section edits the workout, so it
            // can serve as the unmodified baseline on later reloads.
            if (mOriginalWorkoutSnapshot == null) mOriginalWorkoutSnapshot = GsonBuilder().create().toJson(mSaveWorkout)
            configureAllSections(refreshAllExceptGearAndRoutes)
            refreshAllViews(refreshAllExceptGearAndRoutes)
            scrollToAnchorView()
            // Runs after the views are refreshed; it may start its own request and hides the
            // progress indicator when done.
            updateSportName()
            openGearOrShoesDialog(refreshAllExceptGearAndRoutes)
        }

        val activityTypeKey = mSaveWorkout!!.activity?.activityTypeKey
        // Team workouts and workouts without a type are never sent for zones. For those, the cache
        // lookup may give null to resetActivityZoneInfo.
        if (activityTypeKey == null || mActivityTypeZones.containsKey(activityTypeKey) || mMode!!.isTeamWorkout) {
            mSaveWorkout!!.resetActivityZoneInfo(mActivityTypeZones[activityTypeKey], mWorkoutStatistics)
            runOnUiThread(nextStep)
        } else {
            showProgress(true)
            mApiService.zoneList(mCurrentScopeKey, activityTypeKey, null, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ listResponse: ZoneListResponse ->
                        if (listResponse.isSuccess) {
                            // The list is cached before the reset reads it back from the cache.
                            updateZoneDictionary(activityTypeKey, listResponse.data)
                            mSaveWorkout!!.resetActivityZoneInfo(mActivityTypeZones[activityTypeKey], mWorkoutStatistics)
                            runOnUiThread(nextStep)
                        } else {
                            showProgress(false)
                            showSnackbar(listResponse.errorDescription)
                        }
                    }, { throwable: Throwable ->
                        showProgress(false)
                        if (throwable is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                        } else {
                            showSnackbar(throwable.localizedMessage ?: "")
                        }
                    }
                    ) { runOnUiThread(nextStep) }
        }
    }

    /**
     * Second step of the chain. Statistics are fetched only for an existing workout that has none
     * loaded yet and no calendar key.
     */
    private fun updateCurrentWorkoutStatistics(refreshAllExceptGearAndRoutes: Boolean) {
        val nextStep = Runnable { updateZoneList(refreshAllExceptGearAndRoutes) }
        if (mCurrentWorkoutKey == null || mWorkoutStatistics != null || mSaveWorkout!!.calendarKey != null) {
            runOnUiThread(nextStep)
        } else {
            showProgress(true)
            mApiService.workoutStatistics(mCurrentScope, mCurrentScopeKey, mCurrentWorkoutKey, false)
                    .compose<WorkoutStatisticsResponse>(this.bindToLifecycle<WorkoutStatisticsResponse>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ workoutStatisticsResponse: WorkoutStatisticsResponse ->
                        if (workoutStatisticsResponse.isSuccess) {
                            mWorkoutStatistics = workoutStatisticsResponse.data
                            runOnUiThread(nextStep)
                        } else {
                            showProgress(false)
                            showSnackbar(workoutStatisticsResponse.errorDescription)
                        }
                    }, { throwable: Throwable ->
                        showProgress(false)
                        if (throwable is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                        } else {
                            showSnackbar(throwable.localizedMessage ?: "")
                        }
                    }
                    )
        }
    }

    /**
     * First step of the chain: it loads the workout only when editing an existing one that is not
     * yet in memory.
     */
    private fun loadCurrentWorkoutIfNeed(refreshAllExceptGearAndRoutes: Boolean) {
        val nextStep = Runnable { updateCurrentWorkoutStatistics(refreshAllExceptGearAndRoutes) }
        if (mCurrentWorkoutKey == null || mSaveWorkout != null) {
            runOnUiThread(nextStep)
        } else {
            showProgress(true)
            mApiService.workout(mCurrentWorkoutKey, mCurrentScope, mCurrentScopeKey)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: WorkoutResponse ->
                        showProgress(false)
                        if (response.isSuccess) {
                            // The response is wrapped in a save request, and all later steps read
                            // and edit it.
                            mSaveWorkout = SaveWorkoutRequest(response.data)
                            hasAttachments = response.data?.hasAttachments ?: false
                            runOnUiThread(nextStep)
                        } else {
                            // The screen cannot work without the workout, so a failed load closes
                            // it after a message.
                            ToastUtil.show(String.format(localized("error_cannot_load_workout"), response.errorDescription))
                            finishActivityWithAnimation()
                        }
                    }) { t: Throwable ->
                        showProgress(false)
                        val message = t.localizedMessage
                        ToastUtil.show(String.format(localized("error_cannot_load_workout"), message))
                        finishActivityWithAnimation()
                    }
        }
    }

    /**
     * Entry point of the chain: workout, then statistics, then zones, then views. Each step runs
     * the next one only on success. When offline, nothing is requested and only the no-connection
     * message is shown.
     */
    private fun startUpdatingData(refreshAllExceptGearAndRoutes: Boolean = false) {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
            return
        }
        loadCurrentWorkoutIfNeed(refreshAllExceptGearAndRoutes)
    }
}
