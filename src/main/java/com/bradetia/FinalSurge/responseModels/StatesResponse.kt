/*
 * Holds a nullable State list that outside code can read but not reassign.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.State

class StatesResponse: Response() {
    var data: List<State>? = null
        private set
}
