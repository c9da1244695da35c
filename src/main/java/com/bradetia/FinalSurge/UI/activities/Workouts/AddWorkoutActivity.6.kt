package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.widget.EditText
import android.widget.ScrollView
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.models.Equipment
import com.bradetia.FinalSurge.models.Route
import com.bradetia.FinalSurge.models.SavedLocation
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddWorkoutActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener,
        SingleSliderBar.OnBarChangeListener, DialogListFragment.OnActivityTypeInteractionListener,
        DialogListFragment.OnEquipmentInteractionListener, DialogListFragment.OnRouteInteractionListener,
        DialogListFragment.OnSavedLocationInteractionListener, DatePickerDialogFragment.OnDateSelectedListener,
        SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher,
        SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener {

    private val mApiService: UserApiService = ServiceGenerator().userApi
    private var appStarted: Boolean = false
    private var isPainClicked: Boolean = false
    private val mActivityTypeEquipment: MutableMap<String, List<Equipment>> = HashMap()
    private val mActivityTypeRoutes: MutableMap<String, List<Route>> = HashMap()
    private var mSavedLocations: List<SavedLocation>? = null
    private var mSaveWorkout: SaveWorkoutRequest? = null
    private var mMode: AddWorkoutMode? = null
    private var mCurrentScopeKey: String? = null

    //0. Various Dialog Methods
    // Loads the equipment of the current activity type once (unless team workout), then shows the list
    private fun showEquipmentListDialog(selectedKey: String, dialogTitle: String, requestCode: Int) {

        val activityTypeKey = mSaveWorkout!!.activity?.activityTypeKey

        val equipmentListDialog = Runnable {
            val fragment = DialogListFragment
                .config(
                    mActivityTypeEquipment[activityTypeKey]!!,
                    selectedKey,
                    dialogTitle,
                    this@AddWorkoutActivity
                )
                .setRequestCode(requestCode)
            val fm = supportFragmentManager
            fragment.show(fm)
        }

        // Dialog opens straight away when there is no activity type, when its equipment is already
        // cached, or for a team workout; only a cache miss triggers a fetch. With a null key or a
        // team workout and no cached entry, the map lookup in the runnable is null and the !!
        // throws.
        if (activityTypeKey == null || mActivityTypeEquipment.containsKey(activityTypeKey) || mMode!!.isTeamWorkout) {
            runOnUiThread(equipmentListDialog)
        } else {
            showProgress(true)
            // The request runs on a new thread and results are observed on the main thread, so the
            // progress indicator and snackbar calls in both callbacks run on the UI thread.
            mApiService.equipmentList(mCurrentScopeKey, activityTypeKey, null).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                showProgress(false)
                if (response.isSuccess) {
                    // Caching the response means a second open for the same activity type skips
                    // the network; a failed response is not cached, so the next open retries.
                    mActivityTypeEquipment[activityTypeKey] = response.data
                    runOnUiThread(equipmentListDialog)
                } else {
                    showSnackbar(response.errorDescription)
                }
            }) { e ->
                showProgress(false)
                // Connectivity failures get the dedicated no-internet message anchored on the main
                // scroll container; other errors show their localized message, or an empty
                // snackbar when none exists.
                if (e is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(com.bradetia.FinalSurge.R.id.mainContainerView))
                } else {
                    showSnackbar(e.localizedMessage ?: "")
                }
            }
        }

    }

    private fun showRouteListDialog(selectedKey: String, dialogTitle: String, requestCode: Int) {

        val activityTypeKey = mSaveWorkout!!.activity?.activityTypeKey

        val routeListDialog = Runnable {
            val fragment = DialogListFragment
                .config(
                    mActivityTypeRoutes[activityTypeKey]!!,
                    selectedKey,
                    this@AddWorkoutActivity
                )
                .setRequestCode(requestCode)
            val fm = supportFragmentManager
            fragment.show(fm)
        }

        // Same cache rule as equipment: routes are fetched once per activity type unless the key
        // is null or this is a team workout.
        if (activityTypeKey == null || mActivityTypeRoutes.containsKey(activityTypeKey) || mMode!!.isTeamWorkout) {
            runOnUiThread(routeListDialog)
        } else {
            showProgress(true)
            mApiService.routeList(mCurrentScopeKey, activityTypeKey, null).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                showProgress(false)
                // An unsuccessful route response only hides progress; no dialog and no message are
                // shown.
                if (response.isSuccess) {
                    mActivityTypeRoutes[activityTypeKey] = response.data
                    runOnUiThread(routeListDialog)
                }
            }) { e ->
                showProgress(false)
                if (e is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(com.bradetia.FinalSurge.R.id.mainContainerView))
                } else {
                    showSnackbar(e.localizedMessage ?: "")
                }
            }
        }
    }

    private fun showSavedLocationList() {
        val fragment = DialogListFragment
            .config(
                mSavedLocations!!,
                this
            )
            .setRequestCode(com.finalsurge.runtracker.R.id.savedLocationContainer)
        val fm = supportFragmentManager
        fragment.show(fm)
    }


    //1. Private Methods
    private fun getTextFrom(et: EditText): String? {
        val input = et.text.toString()
        // Trims every char at or below space, so control characters are removed along with
        // whitespace.
        val str = input.trim { it <= ' ' }
        // Blank or whitespace-only input yields null rather than an empty string.
        return if (str.isNotEmpty()) str else null
    }

    //Implement Required overrides
    override fun onResume() {
        super.onResume()
        // Reset on every resume, so a pain selection flag never survives leaving and returning to
        // the screen.
        isPainClicked = false

        // onAppStart runs once per activity instance, on the first resume; later resumes skip it.
        if (!appStarted) {
            onAppStart()
            appStarted = true
        }
    }
}
