/*
 * Holds one video record read from JSON by Gson and stored in Realm, with its text and thumbnails
 * nested in the snippet object.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class YoutubeVideoInfo : RealmObject() {
    /**
     * Primary key, so Realm keeps at most one stored object per id value.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("snippet")
    @Expose
    var snippet: YoutubeVideoInfoSnippet? = null

}
