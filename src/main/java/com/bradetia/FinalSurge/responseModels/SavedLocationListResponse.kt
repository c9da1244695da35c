/*
 * Holds a nullable SavedLocation list that callers can read but not reassign.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.SavedLocation

class SavedLocationListResponse: Response() {
    var data: List<SavedLocation>? = null
        private set
}
