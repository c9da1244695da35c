/*
 * Maps the data key to a publicly settable CalendarList list, which stays null when the JSON omits
 * it.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.CalendarList

class WorkoutCalendarListResponse: Response() {
    @SerializedName("data")
    @Expose
    var data: List<CalendarList>? = null
}
