/*
 * Sends one workout's pain-point changes in one body: keys of points to delete, records to save,
 * and the workout key. All three are null when built with the no-argument constructor.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.PainPointRecordSave

class PainPointsBulkSaveRequest {

    @SerializedName("delete_points")
    private var deletePoints: List<String>? = null

    @SerializedName("save_points")
    private var savePoints: List<PainPointRecordSave>? = null

    @SerializedName("workout_key")
    private var workoutKey: String? = null

    constructor()

    /**
     * The workout key comes first here but is declared last; both lists are assigned as given, and
     * an empty list is kept rather than nulled.
     */
    constructor(
        workoutKey: String,
        deletePoints: List<String>,
        savePoints: List<PainPointRecordSave>
    ) : this() {
        this.deletePoints = deletePoints
        this.savePoints = savePoints
        this.workoutKey = workoutKey
    }

}
