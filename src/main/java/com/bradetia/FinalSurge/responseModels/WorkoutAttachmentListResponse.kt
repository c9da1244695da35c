/*
 * Maps the data key to a mutable WorkoutAttachment list; @Expose matters only when Gson is set to
 * exclude unannotated fields.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.WorkoutAttachment

class WorkoutAttachmentListResponse: Response() {
    @SerializedName("data")
    @Expose
    var data: List<WorkoutAttachment>? = null
}
