/*
 * Holds a nullable Teams list whose setter is private to this class.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.Teams

class TeamsResponse(): Response() {
    var data: List<Teams>? = null
        private set
}
