package com.bradetia.FinalSurge.UI.activities.Workouts

import android.text.TextWatcher
import android.widget.ScrollView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.models.PainPointRecordSave
import com.bradetia.FinalSurge.models.WorkoutAttachmentInput
import com.bradetia.FinalSurge.models.WorkoutBuilder
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.PainPointsBulkSaveRequest
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.requestModels.WorkoutBuilderSaveRequest
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AddWorkoutActivity : KotlinBaseActivity(),
        DialogListFragment.OnActivityTypeInteractionListener,
        DialogListFragment.OnEquipmentInteractionListener,
        DialogListFragment.OnRouteInteractionListener,
        DialogListFragment.OnSavedLocationInteractionListener,
        DatePickerDialogFragment.OnDateSelectedListener,
        SelectCountryOrStateFragment.LivePlaceFragmentListener,
        TextWatcher, EditComplexValueFragment.OnEditComplexValueInteractionListener,
        SelectLibraryFragment.SelectWorkoutLibraryListener,
        SingleSliderBar.OnBarChangeListener,
        PopupBottomDialogFragment.PopupDialogFragmentListener {


    private var mSaveWorkout: SaveWorkoutRequest? = null

    private var mSaveWorkoutBuilder: WorkoutBuilder? = null
    internal var saveInProgress: Boolean = false
    private val mApiService: UserApiService = ServiceGenerator().getUserApi()
    private var workoutOrderKeys: Array<String> = arrayOf()
    private var painPointRecordsForUpdate: List<PainPointRecord> = arrayListOf()
    private var painPointRecordsForRemove: List<PainPointRecord> = arrayListOf()


    private var mCurrentScope: String? = null
    private var mCurrentScopeKey: String? = null


    /**
     * Stores the library attachments and only calls saveAction when the response reports success;
     * every failure path clears the progress state instead.
     */
    internal fun saveLibraryAttachmentsRequest(wLibKey: String, wLibWorkoutKey: String, attachments: ArrayList<WorkoutAttachmentInput>, saveAction: () -> Unit) {
        mApiService.workoutLibraryWorkoutSetAttachments(wLibKey, wLibWorkoutKey, attachments)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        saveAction.invoke()
                    } else {
                        showProgress(false)
                        saveInProgress = false
                        val errorDescription = response.errorDescription
                        showSnackbar(errorDescription)
                    }
                }, { throwable ->
                    if (throwable is NoConnectivityException) {
                        // Without connectivity a dedicated message is shown in place of the
                        // snackbar.
                        Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                    } else {
                        // A throwable without a message shows an empty snackbar text.
                        showSnackbar(throwable.localizedMessage ?: "")
                    }
                    showProgress(false)
                    saveInProgress = false
                })
    }


    /**
     * Sends one bulk request that both saves the kept records and deletes the removed ones; the
     * reorder only follows on success.
     */
    private fun updatePainPoints(workoutKey: String) {
        val painPointSaves = painPointRecordsForUpdate.map {
            // An empty key is sent as null, as is a missing one.
            val key: String? = if (it.key?.isEmpty() == false) it.key else null
            PainPointRecordSave(
                    key, null, null,
                    it.painPoint?.id ?: 0,
                    workoutKey, it.painLevel,
                    it.painDurationStart,
                    it.painDurationEnd,
                    it.painTrend,
                    it.painNotes,
                    false
            )
        }
        // Records without a key are skipped when building the removal list.
        val removeKeys = painPointRecordsForRemove.mapNotNull {
            it.key
        }
        painPointSaves.forEach {
            it.workoutKey = workoutKey
        }
        val request = PainPointsBulkSaveRequest(
                workoutKey = workoutKey,
                removeKeys = removeKeys,
                savePainPoints = painPointSaves)
        mApiService.painPointRecordBulkSave(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<Any> { }, Consumer<Throwable> { e ->
                    showProgress(false)
                    saveInProgress = false
                    showSnackbar(e.message ?: "msg_error".localized())
                }, Action {
                    // Pain points are saved before the day order is updated, and that update
                    // passes no action.
                    updateWorkoutOrderKeys(workoutKey)
                })
    }

    /**
     * The builder save and the pain point update run in sequence; the chain continues to pain
     * points whether the builder save succeeds or fails.
     */
    internal fun saveWorkoutBuilderAndUpdatePainPoints(workoutKey: String) {
        if (mSaveWorkoutBuilder != null) {
            val request = WorkoutBuilderSaveRequest(mSaveWorkoutBuilder!!)
            val saveWorkoutBuilderRequest = mApiService.workoutBuilderSave(workoutKey, mCurrentScope, mCurrentScopeKey, request)
            saveWorkoutBuilderRequest
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer<Any> { },
                            Consumer<Throwable> {
                                // pain points are updated even if the workout builder could not be saved
                                updatePainPoints(workoutKey)
                            }, Action {
                        // workout builder saved, now update and remove pain point records
                        updatePainPoints(workoutKey)
                    })
        } else {
            // no workout builder to save, only update pain points
            updatePainPoints(workoutKey)
        }
    }

    // Keeps only positive numbers (floats as Double), anything else becomes null
    private fun valueFormatter(value: Any?): Any? {
        // Because the checks are nullable, a null value matches the first branch and returns null.
        if (value is Float?) {
            return value?.let { if (it > 0) it.toDouble() else null }
        } else if (value is Int?) {
            return value?.let { if (it > 0) it else null }
        }
        return null
    }

    /**
     * Reorders the day's workouts so this key sits at the saved order, then sends the full
     * comma-joined list; with no known keys nothing is sent and the action runs at once.
     */
    internal fun updateWorkoutOrderKeys(key: String, action: (() -> Unit)? = null) {
        if (workoutOrderKeys.isNotEmpty()) {
            // Order is 1-based on the saved workout and 0-based in the list, so order 3 lands at
            // index 2; with no order the key goes to the end.
            val order = if (mSaveWorkout!!.order != null) mSaveWorkout!!.order!! - 1 else workoutOrderKeys.count()
            val mutKeys = workoutOrderKeys.toMutableList()
            // The key is removed first so an existing workout is moved rather than duplicated, and
            // the clamp below is measured against the list without it.
            mutKeys.remove(key)
            workoutOrderKeys = mutKeys.toTypedArray()
            var safeOrder = order
            // Clamping keeps add() from throwing: with 4 other keys, order 9 gives index 8, which
            // becomes 4 (append); order 0 gives -1, which becomes 0.
            if (safeOrder > workoutOrderKeys.size) {
                safeOrder = workoutOrderKeys.size
            }
            if (safeOrder < 0) {
                safeOrder = 0
            }
            mutKeys.add(safeOrder, key)
            workoutOrderKeys = mutKeys.toTypedArray()
            val request = mApiService.workoutUpdateDayOrder(mCurrentScope!!, mCurrentScopeKey!!,
                    DateUtils.formatDateToString(mSaveWorkout!!.date!!), workoutOrderKeys.joinToString(","))
            request.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer<Any> { },
                            Consumer<Throwable> { e ->
                                showProgress(false)
                                // A failed reorder does not reset saveInProgress and never runs
                                // the action.
                                showSnackbar(e.message ?: "msg_error".localized())
                            }, Action {
                        action?.invoke()
                    })
        } else {
            action?.invoke()
        }
    }

}
