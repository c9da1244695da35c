/*
 * Accepts any Response, null included, and takes no action on it.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.responseModels.Response

import io.reactivex.functions.Consumer

//#region Private class UpdateWorkoutOrderKeysConsumer: Consumer<Response>
private class UpdateWorkoutOrderKeysConsumer : Consumer<Response> {
    @Throws(Exception::class)
    override fun accept(response: Response?) {}
}
//#endregion
