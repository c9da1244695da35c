/*
 * Holds a video's title, description and thumbnail set, read by Gson from the "snippet" JSON
 * object and stored in Realm as a child of the video record.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class YoutubeVideoInfoSnippet : RealmObject() {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("thumbnails")
    @Expose
    var thumbnails: YoutubeVideoInfoThumbnails? = null

}
