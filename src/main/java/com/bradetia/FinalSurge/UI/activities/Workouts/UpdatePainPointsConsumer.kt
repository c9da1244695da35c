/*
 * Receives a PainRecordBulkSaveResponse, null included, and does nothing with it.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.responseModels.PainRecordBulkSaveResponse

import io.reactivex.functions.Consumer

//#region Private class UpdatePainPointsConsumer: Consumer<PainRecordBulkSaveResponse>
private class UpdatePainPointsConsumer : Consumer<PainRecordBulkSaveResponse> {
    @Throws(Exception::class)
    override fun accept(response: PainRecordBulkSaveResponse?) {
    }

}
//#endregion
