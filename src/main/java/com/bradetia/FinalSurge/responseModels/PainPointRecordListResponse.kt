/*
 * Adds a PainPointRecord list, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.PainPointRecord

class PainPointRecordListResponse: Response() {
    var data: List<PainPointRecord>? = null
        private set
}
