/*
 * A single shared, stateless Consumer that ignores the day-order update response.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.responseModels.Response
import io.reactivex.functions.Consumer

object WorkoutUpdateDayOrderConsumer : Consumer<Response> {
    // The response is not used
    override fun accept(response: Response?) {
    }
}
