/*
 * Adds one Coach payload, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.Coach

class CoachDetailsResponse : Response() {
    var data: Coach? = null
        private set
}
