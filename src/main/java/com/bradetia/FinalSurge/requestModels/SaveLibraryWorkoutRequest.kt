/*
 * Builds the body of a request that saves a workout library entry by copying a
 * WorkoutLibraryWorkout field by field. Every field has a @SerializedName and none is transient,
 * so the activity type and sub type names are sent along with their keys. A null workout leaves
 * every field null.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout

class SaveLibraryWorkoutRequest {

    // region Variables

    @SerializedName("key")
    var key: String?=null

    @SerializedName("wlib_key")
    var wlibKey: String?=null

    @SerializedName("name")
    var name: String?=null

    @SerializedName("description")
    var description: String?=null

    @SerializedName("code")
    var code: String?=null

    @SerializedName("is_mine")
    var isMine: Boolean?=null

    @SerializedName("planned_amount")
    var plannedAmount: Float?=null

    @SerializedName("planned_amount_type")
    var plannedAmountType: String?=null

    @SerializedName("planned_duration")
    var plannedDuration: Float?=null

    @SerializedName("activity_type_key")
    var typeKey: String?=null

    @SerializedName("activity_type_name")
    var typeName: String?=null

    @SerializedName("activity_sub_type_key")
    var subTypeKey: String?=null

    @SerializedName("activity_sub_type_name")
    var subTypeName: String?=null

    // endregion Variables

    // region Initialization

    constructor (workout: WorkoutLibraryWorkout?) {
        if (workout != null) {
            key = workout.key
            wlibKey = workout.wlibKey
            name = workout.name
            description = workout.description
            // An empty code string is sent as null, so the body never carries an empty code; a
            // null code stays null.
            code = if (workout.code?.isEmpty() == true) null else workout.code
            isMine = workout.mine
            plannedAmount = workout.plannedAmount
            plannedAmountType = workout.plannedAmountType
            plannedDuration = workout.plannedDuration
            typeKey = workout.activityTypeKey
            typeName = workout.activityTypeName
            subTypeKey = workout.activitySubTypeKey
            subTypeName = workout.activitySubTypeNam
        }
    }

    // endregion Initialization
}
