/*
 * Adds an AthleteSportSettings data list, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.AthleteSportSettings

class AthleteSportSettingsResponse : Response() {

    var data: MutableList<AthleteSportSettings>? = null

        private set
}
