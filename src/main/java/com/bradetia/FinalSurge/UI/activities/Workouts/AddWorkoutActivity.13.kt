package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ActivitySubType
import com.bradetia.FinalSurge.models.ActivityType
import com.bradetia.FinalSurge.models.SavedLocation
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date

class AddWorkoutActivity : KotlinBaseActivity(), 
        EditComplexValueFragment.OnEditComplexValueInteractionListener,
        SingleSliderBar.OnBarChangeListener,
        DialogListFragment.OnActivityTypeInteractionListener,
        DialogListFragment.OnEquipmentInteractionListener,
        DialogListFragment.OnRouteInteractionListener,
        DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener,
        SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher, SelectLibraryFragment.SelectWorkoutLibraryListener,
        PopupBottomDialogFragment.PopupDialogFragmentListener
{
    companion object {
        const val ADD_WORKOUT_TAG  = "ADD_WORKOUT"
    }
    private val mApiService: UserApiService = ServiceGenerator().userApi
    private var mSaveWorkout: SaveWorkoutRequest? = null
    private var mActivityTypes: List<ActivityType>? = null
    private var mSavedLocations: List<SavedLocation>? = null
    private var mIsSundayFirstDayOfWeek: Boolean = false

    private var mCurrentScope: String? = null
    private var mCurrentScopeKey: String? = null
    private var mWorkoutLibraryWorkoutList: List<WorkoutLibraryWorkout>? = null

    // Only the "m" distance unit is renamed to "me" for the server; every other unit name passes
    // through unchanged.
    private fun convertMetricToServerData(metricType: String) : String{
        if (metricType == Measurements.Distance.m.name)
        {
            return Measurements.Distance.me.name
        }
        return metricType
    }


    override fun onActivityTypeConfirm(fragment: DialogListFragment, activityTypeKey: String?, activitySubTypeKey: String?) {
        val request = mSaveWorkout!!
        val activity = request.activity!!
        var activityType: ActivityType? = null
        var activitySubType: ActivitySubType? = null
        // Keys are matched ignoring case, and the first matching type ends the search. Inside it,
        // the subtype loop has no break, so if several subtypes match, the last one wins. If
        // nothing matches, or the list or key is null, null type and subtype are passed on.
        if (mActivityTypes != null && activityTypeKey != null) {
            for (type in mActivityTypes!!) {
                if (activityTypeKey.equals(type.activityTypeKey, true)) {
                    if (activitySubTypeKey != null && type.subTypes != null) {
                        for (subType in type.subTypes!!) {
                            if (activitySubTypeKey.equals(subType.subTypeKey, true)) {
                                activitySubType = subType
                            }
                        }
                    }
                    activityType = type
                    break
                }
            }
        }

        activity.setActivityType(activityType, activitySubType)

        //Reset all of this data when we update the activity type
        activity.setEquipment(null, null);
        activity.setRoute(null, null)
        request.warmUp?.setEquipment(null, null)
        request.coolDown?.setEquipment(null, null)

        fragment.dismiss()

        // The refreshes come after setActivityType so they read the new type; pace and cadence are
        // refreshed too, since their display depends on the type.
        refreshActivityType()
        refreshCompletedPace()
        refreshRoutesValue()
        refreshEquipmentValue()
        refreshWarmUpEquipment()
        refreshCoolDownEquipment()
        refreshAvgCadence()
        refreshMaxCadence()

        // The flag passed here is set to true by the activity-type button before the dialog opens,
        // so a type change from that path refreshes everything except gear and routes.
        startUpdatingData(refreshAllExceptGearAndRoutes)
    }

    var refreshAllExceptGearAndRoutes: Boolean = true

    override fun onEquipmentConfirm(fragment: DialogListFragment, equipmentKey: String) {
        var equipmentKeyFind: String? = null
        var equipmentName: String? = null

        val equipment = findEquipment(equipmentKey)

        if (equipment != null) {
            equipmentKeyFind = equipment.equipmentKey
            equipmentName = equipment.equipmentName
        } else {
            equipmentName = equipmentKeyFind
        }

        // requestCode carries the id of the container that opened the picker, and that id picks
        // which part of the workout gets the equipment. Any other code changes nothing, but the
        // dialog is still dismissed.
        when (fragment.requestCode) {
            com.finalsurge.runtracker.R.id.shoesContainer -> {
                val request = mSaveWorkout!!
                request.activity?.setEquipment(equipmentKeyFind, equipmentName)
                refreshEquipmentValue()
            }
            com.finalsurge.runtracker.R.id.warmUpEquipmentContainer -> {
                val request = mSaveWorkout!!
                request.warmUp?.setEquipment(equipmentKeyFind, equipmentName)
                refreshWarmUpEquipment()
            }
            com.finalsurge.runtracker.R.id.coolDownEquipmentContainer -> {
                val request = mSaveWorkout!!
                request.coolDown?.setEquipment(equipmentKeyFind, equipmentName)
                refreshCoolDownEquipment()
            }
        }
        fragment.dismiss()
    }

    override fun onRouteConfirm(fragment: DialogListFragment, routeKey: String) {
        val request = mSaveWorkout!!
        val activity = request.activity!!
        val route = findRoute(routeKey)
        // An unknown route key clears the route instead of keeping the old one.
        if (route != null){
            activity.setRoute(route.routeKey, route.routeName)
        } else {
            activity.setRoute(null, null)
        }

        refreshRoutesValue()
        fragment.dismiss()
    }

    override fun onSavedLocationConfirm(fragment: DialogListFragment, locationKey: String) {
        // The first location whose key matches, ignoring case, fills the request and the text
        // fields; if none matches, the dialog is only dismissed.
        for (location in mSavedLocations!!){
            if (location.key.equals(locationKey, ignoreCase = true)){
                val request = mSaveWorkout!!
                request.updateLocationFrom(location)

                val locationNameView = findViewById<EditText>(R.id.locationNameValue)!!
                locationNameView.setText(request.locationName)

                val city = findViewById<EditText>(R.id.locationCityValue)!!
                city.setText(request.locationCity)

                val address = findViewById<EditText>(R.id.locationAddressValue)!!
                address.setText(request.locationStreet)

                val zipcode = findViewById<EditText>(R.id.locationZipCodeValue)!!
                zipcode.setText(request.locationZip)
                // State and country are not plain text fields, so they go through their own
                // refresh methods instead of setText.
                refreshLocationState()
                refreshLocationCountry()
                break
            }
        }

        fragment.dismiss()
    }

    override fun onDateSelected(date: Date) {
        val request = mSaveWorkout!!
        request.date = date
        refreshWorkoutDate()
    }



    override fun onBarChanged(bar: SingleSliderBar, value: Int, fromUser: Boolean) {
        val request = mSaveWorkout!!
        // The stored effort comes from the bar's effortValue, not from the raw value argument.
        request.effort = bar.effortValue

        val perceivedEffortText = findViewById<TextView>(R.id.perceivedEffortText)!!
        perceivedEffortText.setText(findViewById<SingleSliderBar>(R.id.perceivedEffort)!!.barValueTitle)
    }

    // Fills the effort label when the bar is first built, before any user change.
    override fun onBarCreated(bar: SingleSliderBar, value: Int) {
        val perceivedEffortText = findViewById<TextView>(R.id.perceivedEffortText)!!
        perceivedEffortText.setText(findViewById<SingleSliderBar>(R.id.perceivedEffort)!!.barValueTitle)
    }

    private fun startWorkoutLibraryList(){
        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.AddFromLibrary.value)
        // With no date set yet, the library opens on today; a missing scope or scope key is sent
        // as an empty string.
        val workoutDate = mSaveWorkout?.date ?: Date()
        val currentScope = mCurrentScope ?: ""
        val currentScopeKey = mCurrentScopeKey ?: ""
        // Request code 1000 identifies this launch when the result comes back.
        startActivityForResult(LibraryWorkoutsListActivity.intentToStart(
                        this,
                        workoutDate,
                        currentScope,
                        currentScopeKey), 1000)
    }

    private fun startUpdatingWorkoutLibraryList(){
        showProgress(true)
        mApiService.workoutLibraryWorkoutList( null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            showProgress(false)
                            // The list is cached before the library screen opens; on failure, the
                            // server's error text is shown instead.
                            if (result.isSuccess) {
                                mWorkoutLibraryWorkoutList = result.data
                                startWorkoutLibraryList()
                            }
                            else{
                                showSnackbar(result.errorDescription)
                            }
                        },
                        { error ->
                            Log.e(ADD_WORKOUT_TAG, String.format("WorkoutLibraryList Error: \n%s", Log.getStackTraceString(error)))
                            if (error is NoConnectivityException) {
                                Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                            }
                            showProgress(false);
                        })
    }

    private fun onAddFromLibraryClick(){
        startWorkoutLibraryList()
    }

    private fun onSelectActivityTypeClick(){
        refreshAllExceptGearAndRoutes = true
        onActivityTypeClick()
    }

    private fun onActivityTypeClick() {
        // Coach-assigned workouts keep their activity type, so the picker never opens for them.
        if (isCoachAssignedWorkout()) {
            return
        }

        // Wrapped in a Runnable so the same dialog code can run right away or after the type list
        // has loaded.
        val openActivityTypeDialog = Runnable {
            val request = mSaveWorkout!!
            val activity = request.activity!!
            val fragment: DialogListFragment =
                    DialogListFragment.config(mActivityTypes, activity.activityTypeKey, activity.activitySubTypeKey, this)
            fragment.show(supportFragmentManager)
        }

        // Activity types are loaded once and cached in mActivityTypes; later clicks open the
        // dialog without a network call.
        if (mActivityTypes == null) {
            val userKey = AppConfig.preferencesService.currentUserKey
            if (mActivityTypes == null) {
                showProgress(true)
                mApiService.activityTypeList(userKey, null, null).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    showProgress(false)
                                    // If the result is not successful, the progress indicator is
                                    // hidden but no dialog opens and no message is shown.
                                    if (result.isSuccess) {
                                        mActivityTypes = result.data
                                        runOnUiThread(openActivityTypeDialog)
                                    }
                                },
                                { error ->
                                    Log.e(ADD_WORKOUT_TAG, String.format("ActivityTypeList Error: \n%s", Log.getStackTraceString(error)))
                                    showProgress(false)
                                    // Missing connectivity gets the dedicated no-internet message;
                                    // other errors show their localized message, or an empty
                                    // string if there is none.
                                    if (error is NoConnectivityException) {
                                        Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                                    } else {
                                        showSnackbar(error.localizedMessage ?: "")
                                    }
                                })
            } else {
                showSnackbar("")
            }
        }
        else{
            runOnUiThread(openActivityTypeDialog)
        }
    }

    private fun onActivityDateClick(){
        val request = mSaveWorkout!!
        // A workout that cannot be moved keeps its date; canMove must not be null here, or the !!
        // throws.
        if (!request.canMove!!) {
            showSnackbar("error_assigned_by_coach".localized())
            return
        }

        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SelectDate.value)
        val calendar = CalendarUtils.getCalendarInstance()
        // The picker's first day of the week follows the user's Sunday or Monday preference.
        calendar.firstDayOfWeek = if (mIsSundayFirstDayOfWeek) Calendar.SUNDAY else Calendar.MONDAY

        val date = mSaveWorkout?.date ?: Date()
        // The picker starts on the workout's current date, or on today if none is set.
        calendar.time = date

        val fragment = DatePickerDialogFragment.config(calendar, this)
                .setListener(this)
        fragment.show(supportFragmentManager)
    }

}
