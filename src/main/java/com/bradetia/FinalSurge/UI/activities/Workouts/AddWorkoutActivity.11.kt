package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Country
import com.bradetia.FinalSurge.models.State
import com.bradetia.FinalSurge.models.WorkoutAttachmentInput
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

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

    /**
     * Scope and scope key are passed unchanged to every API call made here.
     */
    private var mCurrentScope: String? = null
    private var mCurrentScopeKey: String? = null
    private var mCurrentWorkoutKey: String? = null

    /**
     * Fields are copied into this request only at save time. It must be non-null once an activity
     * type exists, since addAction dereferences it directly.
     */
    private var mSaveWorkout: SaveWorkoutRequest? = null

    private var saveInProgress: Boolean = false

    private var hasAttachments = false

    private val mApiService : UserApiService = ServiceGenerator().getUserApi()

    private var refreshAllExceptGearAndRoutes = true
    private var isOnShoesClick : Boolean? = null

    private var defLocationCountry : Country? = null
    private var defLocationState : State? = null

    private fun initTaps() {
        toolbar_action_add?.setOnClickListener({ addAction() })

        workoutAddFromLibraryContainer?.setOnClickListener({ onAddFromLibraryClick() })
        select_activity?.setOnClickListener({ onSelectActivityTypeClick() })

        // Opening the activity type picker from this container turns off the refresh of everything
        // except gear and routes, and clears the shoe click state.
        activity_type_container?.setOnClickListener({ refreshAllExceptGearAndRoutes = false; isOnShoesClick = null; onActivityTypeClick() })
        workout_date_container?.setOnClickListener({ onActivityDateClick() })
        workout_time_container?.setOnClickListener({ onWorkoutTimeClick() })
        workout_order_container?.setOnClickListener({ onWorkoutOrderOnDayClick() })

        plannedResultsDistanceContainer?.setOnClickListener({ onPlannedDistanceClick() })
        plannedResultsDurationContainer?.setOnClickListener({ onPlannedDurationClick() })
        plannedResultsSection?.setOnClickListener({ onPlannedResultsClick() })

        save_to_library_section?.setOnClickListener({ onSaveToLibraryClick() })

        completedResultsSection?.setOnClickListener({ onCompletedResultsClick() })
        completedResultsDistanceContainer?.setOnClickListener({ onCompletedDistanceClick() })
        completedResultsDurationContainer?.setOnClickListener({ onCompletedDurationClick() })
        completedResultsPaceContainer?.setOnClickListener({ onCompletedPaceClick() })

        markAsRaceSection?.setOnClickListener({ onMarkAsRaceSectionClick() })
        overralPlaceContainer?.setOnClickListener({ onOverallPlaceContainerClick(this) })
        ageGroupPlaceContainer?.setOnClickListener({ onAgeGroupPlaceContainerClick() })
    }

    private fun addAction() {
        if (!isActivityTypeExists()){
            return
        }

        mSaveWorkout!!.name = getTextFrom(workoutNameValue)
        mSaveWorkout!!.description = getTextFrom(workoutDescriptionValue)
        mSaveWorkout!!.postWorkoutNotes = getTextFrom(postWorkoutNotesValue)

        if (workoutLocationSwitch.isChecked) {
            mSaveWorkout!!.locationName = getTextFrom(locationNameValue)
            mSaveWorkout!!.locationCity = getTextFrom(locationCityValue)
            mSaveWorkout!!.locationStreet = getTextFrom(locationAddressValue)
            mSaveWorkout!!.locationZip = getTextFrom(locationZipCodeValue)

            // The default country and state are applied only when some location field holds data.
            // An empty location is not given defaults.
            if (mSaveWorkout!!.hasLocationData()) {
                if (mSaveWorkout!!.locationCountry == null) {
                    mSaveWorkout!!.locationCountry = defLocationCountry!!.name
                }

                // The default state is filled in only when the country is the default country.
                // This keeps the default state from being paired with a country the user picked.
                if (mSaveWorkout!!.locationState == null && mSaveWorkout!!.locationCountry == defLocationCountry!!.name) {
                    mSaveWorkout!!.locationState = defLocationState!!.name
                }
            }
        }
        else {
            // With the location switch off, any location entered earlier is cleared rather than
            // sent.
            mSaveWorkout!!.clearLocation()
        }

        // Switch sections are processed before empty values are cleared, so clearing sees the
        // final field values.
        checkSwitchSections()
        mSaveWorkout!!.clearEmptyValues()

        // From here every ending path must call showProgress(false) and reset saveInProgress. Each
        // error branch below does both.
        showProgress(true)
        saveInProgress = true

        // The request runs off the main thread, and results come back on the main thread because
        // the handlers touch views and the snackbar.
        mApiService.saveWorkout(mCurrentScope, mCurrentScopeKey, mSaveWorkout)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    if (response.isSuccess) {
                        // The history refresh is posted as soon as the workout itself is saved,
                        // before attachments or the builder step finish. A later failure still
                        // leaves the history event sent.
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
                        var newWorkoutKey = mCurrentWorkoutKey

                        val responseWorkoutKey = response.newWorkoutKey
                        if (responseWorkoutKey != null) {
                            // The last added key is recorded only when the server returns a new
                            // key, not when an existing workout is re-saved without one.
                            AppConfig.setLastAddedWorkoutKey(responseWorkoutKey)
                            newWorkoutKey = responseWorkoutKey
                        }

                        // Without any workout key the attachment and builder steps cannot run. The
                        // save ends here with a generic error, even though the server reported
                        // success.
                        if (newWorkoutKey.isNullOrEmpty()) {
                            showProgress(false)
                            saveInProgress = false

                            showSnackbar(localized("msg_error"))
                        }
                        else {
                            // The workout key falls back to the current one when the response
                            // carries no new key. The library flag is true only when the response
                            // carries a new library workout key.
                            saveWorkoutLibraryAttachments(newWorkoutKey!!, mSaveWorkout?.saveToLibraryKey, response.newWlibWorkoutKey, response.newWlibWorkoutKey != null)
                        }
                    }
                    else {
                        showProgress(false)
                        saveInProgress = false

                        showSnackbar(response.errorDescription)
                    }
                }, Consumer<Throwable> { throwable ->
                    if (throwable is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(mainContainerView)
                    }
                    else {
                        // A throwable without a localized message shows an empty snackbar rather
                        // than failing.
                        showSnackbar(throwable.localizedMessage ?: "")
                    }

                    showProgress(false)
                    saveInProgress = false
                })
    }

    /**
     * With no attachments the chain goes straight to the builder and pain point step. Otherwise
     * the attachment list is fetched first and the consumer continues the chain.
     */
    private fun saveWorkoutLibraryAttachments(workoutKey: String, wLibKey : String?, wLibWorkoutKey: String?, isLibraryWorkout: Boolean = false) {
        if (hasAttachments) {
            mApiService.workoutAttachmentList(mCurrentWorkoutKey, mCurrentScope, mCurrentScopeKey)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SaveWorkoutLibraryAttachmentsConsumer(this, isLibraryWorkout, wLibKey, wLibWorkoutKey, workoutKey),
                            Consumer<Throwable> { throwable ->
                                if (throwable is NoConnectivityException) {
                                    Helpers.showNoInternetFoundMessage(mainContainerView)
                                }
                                else {
                                    showSnackbar(throwable.localizedMessage ?: "")
                                }

                                showProgress(false)
                                saveInProgress = false
                            })
        }
        else {
            saveWorkoutBuilderAndUpdatePainPoints(workoutKey)
        }
    }

    /**
     * saveAction runs only after the attachments are saved successfully. On a failed response or
     * an error the progress and flag are reset and the chain stops.
     */
    internal fun saveWorkoutAttachmentsRequest(key : String, attachments: ArrayList<WorkoutAttachmentInput>, saveAction: () -> Unit)
    {
        mApiService.workoutSetAttachments(key, mCurrentScope, mCurrentScopeKey, attachments)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    if (response.isSuccess) {
                        saveAction()
                    }
                    else {
                        showProgress(false)
                        saveInProgress = false

                        showSnackbar(response.errorDescription)
                    }
                }, Consumer<Throwable> { throwable ->
                    if (throwable is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(mainContainerView)
                    }
                    else {
                        showSnackbar(throwable.localizedMessage ?: "")
                    }

                    showProgress(false)
                    saveInProgress = false
                })
    }

}
