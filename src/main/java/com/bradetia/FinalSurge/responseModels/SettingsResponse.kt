/*
 * Holds a nullable User that only this class can reassign.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.User

class SettingsResponse(): Response() {
    var data: User? = null
        private set
}
