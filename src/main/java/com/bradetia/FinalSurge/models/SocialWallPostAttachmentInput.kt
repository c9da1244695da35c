/*
 * Holds an image to be sent as JSON: its file extension, its contents as Base64 text and the GPS
 * map flag, under the serialized names shown.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class SocialWallPostAttachmentInput : RealmObject(){
    @Expose
    @SerializedName("image_extension")
    var imageExtension: String? = null

    @Expose
    @SerializedName("image_base64data")
    var imageBase64Data: String? = null

    @Expose
    @SerializedName("is_gps_map")
    var isGpsMap: Boolean? = null
}
