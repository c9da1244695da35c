/*
 * Accepts any Response, null included, and takes no action on it, so it only consumes the emitted
 * value.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.responseModels.Response

import io.reactivex.functions.Consumer

//#region Private class SaveWorkoutBuilderAndUpdatePainPointsConsumer: Consumer<Response>
private class SaveWorkoutBuilderAndUpdatePainPointsConsumer : Consumer<Response> {
    @Throws(Exception::class)
    override fun accept(response: Response?) {
    }

}
//#endregion
