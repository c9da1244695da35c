/*
 * Adds a mutable PainPoint list, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.PainPoint

class PainPointListResponse: Response() {
    var data:MutableList<PainPoint>?=null
        private set
}
