/*
 * Groups two thumbnail sizes of a video, so a caller can choose the standard or high image.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class YoutubeVideoInfoThumbnails : RealmObject(){
    /**
     * Either entry can be null when the JSON omits that key.
     */
    @SerializedName("standard")
    @Expose
    var standard: YoutubeVideoInfoThumbnail? = null

    @SerializedName("high")
    @Expose
    var high: YoutubeVideoInfoThumbnail? = null

}
