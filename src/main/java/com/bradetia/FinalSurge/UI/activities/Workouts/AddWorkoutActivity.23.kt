package com.bradetia.FinalSurge.UI.activities.Workouts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent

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
import com.bradetia.FinalSurge.models.Country
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.State
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import kotlinx.android.synthetic.main.activity_add_workout.*

import java.util.Date

class AddWorkoutActivity : KotlinBaseActivity(),
    EditComplexValueFragment.OnEditComplexValueInteractionListener, SingleSliderBar.OnBarChangeListener,
    DialogListFragment.OnActivityTypeInteractionListener, DialogListFragment.OnEquipmentInteractionListener,
    DialogListFragment.OnRouteInteractionListener, DialogListFragment.OnSavedLocationInteractionListener,
    DatePickerDialogFragment.OnDateSelectedListener, SelectCountryOrStateFragment.LivePlaceFragmentListener,
    TextWatcher, SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener {
    private var defLocationCountry: Country? = null
    private var defLocationState: State? = null
    private var mSaveWorkout: SaveWorkoutRequest? = null
    private var workoutOrderKeys: Array<String> = emptyArray()

    override fun getLayoutResource(): Int = R.layout.activity_add_workout


    companion object {
        fun intentToAddWorkout(
            context: Context,
            workoutDate: Date,
            scopeKey: String,
            scope: String,
            workoutDayCount: Int = 1,
            workoutOrderKeys: Array<String> = emptyArray()
        ): Intent {
            val intent = Intent(context, AddWorkoutActivity::class.java)
            intent.putExtra("WORKOUT_DATE", workoutDate)
            intent.putExtra("SCOPE", scope)
            intent.putExtra("SCOPE_KEY", scopeKey)
            intent.putExtra("ANCHOR_ID", 0)
            intent.putExtra("WORKOUT_DAY_COUNT", workoutDayCount)
            intent.putExtra("WORKOUT_ORDER_KEYS", workoutOrderKeys)
            return intent
        }

        @JvmOverloads
        fun intentToEditWorkout(
            context: Context,
            workoutKey: String?,
            scopeKey: String,
            scope: String,
            anchor: Int = 0,
            workoutDayCount: Int = 1,
            workoutOrderKeys: Array<String> = emptyArray()
        ): Intent {
            val intent = Intent(context, AddWorkoutActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtra("WORKOUT_KEY", workoutKey)
            intent.putExtra("SCOPE", scope)
            intent.putExtra("SCOPE_KEY", scopeKey)
            intent.putExtra("ANCHOR_ID", anchor)
            intent.putExtra("WORKOUT_DAY_COUNT", workoutDayCount)
            intent.putExtra("WORKOUT_ORDER_KEYS", workoutOrderKeys)
            return intent
        }

        fun intentToEditWorkout(
            context: Context,
            notification: NotificationBase,
            workoutKey: String?,
            anchor: Int,
            workoutDayCount: Int = 1,
            workoutOrderKeys: Array<String> = emptyArray()
        ): Intent {
            val gson = GsonBuilder().create()
            val notificationJson = gson.toJson(notification)
            val intent = Intent(context, AddWorkoutActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtra("WORKOUT_KEY", workoutKey)
            intent.putExtra("SCOPE", notification.scope)
            intent.putExtra("SCOPE_KEY", notification.scopeKey)
            intent.putExtra("NOTIFICATION", notificationJson)
            intent.putExtra("ANCHOR_ID", anchor)
            intent.putExtra("WORKOUT_DAY_COUNT", workoutDayCount)
            intent.putExtra("WORKOUT_ORDER_KEYS", workoutOrderKeys)
            return intent
        }
    }

    private fun onLocationStateClick() {
        val county = mSaveWorkout!!.locationCountry ?: defLocationCountry!!.name
        if(county == null){
            showSnackbar(localized("error_location_country_is_required"))
            return
        }
        SelectCountryOrStateFragment.configToState(locationCountryValue.text.toString(), locationStateValue.text.toString())
            .setRequestCode(103)
            .setListener(this)
            .setModalTitle(localized("msg_select_state"))
            .show(supportFragmentManager)
    }

    private fun refreshLocationState(){
        val customState = mSaveWorkout?.locationState
        val customCountry = mSaveWorkout?.locationCountry
        // The default state only applies when no country or the default country is chosen
        val customCountryOrDefault = mSaveWorkout != null && (customCountry == null || customCountry == defLocationCountry!!.name)
        val stateOrDefault = customState ?: if(customCountryOrDefault) defLocationState!!.name else null
        locationStateValue.text = stateOrDefault ?: "-"
    }

    private fun onLocationSaveForFutureClick(){
        invertChecked(locationSaveForFutureSwitch)
        mSaveWorkout!!.saveLocation = locationSaveForFutureSwitch.isChecked
    }

    override fun addToLivePlaceFragment(fragment: SelectCountryOrStateFragment?) {
        when(fragment!!.requestCode){
            102 -> {
                mSaveWorkout!!.locationCountry = fragment.currentCountry
                mSaveWorkout!!.locationState = null
                refreshLocationCountry()
                refreshLocationState()
            }
            103 -> {
                mSaveWorkout!!.locationState = fragment.currentStateName
                refreshLocationState()
            }
        }
        fragment.dismiss()
    }

    override fun afterTextChanged(editable: Editable) {
        if(mSaveWorkout == null) return
        // Blank input is stored as null; otherwise the text is kept as typed
        val str = editable.toString().takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }

        when {
            editable === workoutNameValue.editableText -> mSaveWorkout?.name = str
            editable === workoutDescriptionValue.editableText -> mSaveWorkout?.description = str
            editable === postWorkoutNotesValue.editableText -> mSaveWorkout?.postWorkoutNotes = str
            editable === locationNameValue.editableText -> mSaveWorkout?.locationName = str
            editable === locationCityValue.editableText -> mSaveWorkout?.locationCity = str
            editable === locationAddressValue.editableText -> mSaveWorkout?.locationStreet = str
            editable === locationZipCodeValue.editableText -> mSaveWorkout?.locationZip = str
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                currentFocus?.clearFocus()
                Helpers.hideInDialogKeyboard(window.decorView)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun onOverallPlaceContainerClick(addWorkoutActivity: AddWorkoutActivity) {
        EditComplexValueFragment.configToEditInteger(addWorkoutActivity.mSaveWorkout!!.racePlaceOverall)
            .setRequestCode(com.finalsurge.runtracker.R.id.overralPlaceContainer)
            .setMaxValue(99999)
            .setModalTitle(localized("msg_overall_place"))
            .setListener(addWorkoutActivity)
            .show(addWorkoutActivity.supportFragmentManager)
    }

    override fun onBarSeek(bar: SingleSliderBar, value: Int) {
    }

    override fun onBarSeekFinish(bar: SingleSliderBar, value: Int) {
    }

    /*------------------- SUB CLASSES --------------------*/
    @SuppressLint("DefaultLocale")
    private inner class AddWorkoutMode(currentUser: User, scope: String, scopeKey: String, workoutKey: String?){
        internal val isCoachRole  = !(currentUser.userKey.equals(scopeKey, true))
        internal val isTeamWorkout = scope.equals(Scope.TEAM_MODE, true)
        internal val isEditWorkout = workoutKey != null
        internal val isEditAthleteWorkout = isEditWorkout && isCoachRole && !isTeamWorkout
        internal val isEditTeamWorkout = isEditWorkout && isCoachRole && isTeamWorkout
        internal val isEditOwnWorkout = isEditWorkout && !isCoachRole
        internal val isAddAthleteWorkout = !isEditWorkout && isCoachRole && !isTeamWorkout
        internal val isAddTeamWorkout = !isEditWorkout && isCoachRole && isTeamWorkout
        internal val isAddOwnWorkout = !isEditWorkout && !isCoachRole
    }
}
