/*
 * Turns a successful attachment-list response into WorkoutAttachmentInput entries and saves them,
 * either to the library workout or to the plain workout depending on isLibraryWorkout. Both save
 * requests get a callback that goes on to saveWorkoutBuilderAndUpdatePainPoints for workoutKey. On
 * failure it hides progress, clears saveInProgress and shows the error.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.models.WorkoutAttachment
import com.bradetia.FinalSurge.models.WorkoutAttachmentInput
import com.bradetia.FinalSurge.responseModels.WorkoutAttachmentListResponse

import io.reactivex.functions.Consumer

//#region Internal class SaveWorkoutLibraryAttachmentsConsumer: Consumer<WorkoutAttachmentListResponse>
internal class SaveWorkoutLibraryAttachmentsConsumer internal constructor(
        private val activity: AddWorkoutActivity,
        private val isLibraryWorkout: Boolean,
        private val wLibKey: String?,
        private val wLibWorkoutKey: String?,
        private val workoutKey: String
) : Consumer<WorkoutAttachmentListResponse> {
    @Throws(Exception::class)
    override fun accept(response: WorkoutAttachmentListResponse) {
        if (response.isSuccess) {
            val attachInput: ArrayList<WorkoutAttachmentInput> = ArrayList()
            val data: List<WorkoutAttachment>? = response.data
            // A null data list leaves attachInput empty, and the empty list is still sent to the
            // save request below.
            if (data != null) {
                for (attachment in data) {
                    attachInput.add(
                            WorkoutAttachmentInput(attachment.key,
                                    attachment.orderBy ?: 0))
                }
            }

            if (isLibraryWorkout) {
                // The !! asserts both library keys, so a library save with either key null throws
                // NullPointerException here.
                activity.saveLibraryAttachmentsRequest(wLibKey!!, wLibWorkoutKey!!, attachInput
                ) { activity.saveWorkoutBuilderAndUpdatePainPoints(workoutKey) }
            } else {
                activity.saveWorkoutAttachmentsRequest(workoutKey, attachInput
                ) { activity.saveWorkoutBuilderAndUpdatePainPoints(workoutKey) }
            }
        } else {
            activity.showProgress(false)
            // Cleared so that the user can start another save.
            activity.saveInProgress = false
            activity.showSnackbar(response.errorDescription)
        }
    }

}
//#endregion
