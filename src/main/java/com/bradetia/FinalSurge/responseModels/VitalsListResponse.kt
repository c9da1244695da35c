/*
 * Holds a nullable DailyVital list that callers read but cannot reassign.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.DailyVital

class VitalsListResponse: Response() {
    var data: List<DailyVital>? = null
        private set
}
