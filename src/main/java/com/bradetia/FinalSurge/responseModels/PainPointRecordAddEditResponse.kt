/*
 * Adds one PainPointRecord payload, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.PainPointRecord

class PainPointRecordAddEditResponse: Response() {
    var data: PainPointRecord? = null
        private set
}
