/*
 * Holds per-platform lists of supported app version strings read by Gson, empty when the field is
 * missing.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

class SupportedVersion {

    @SerializedName("supported_version_ios")
    private val versionsIOS: List<String> = emptyList()
    @SerializedName("supported_version_android")
    val versionsAndroid: List<String> = emptyList()

}
