/*
 * Realm-persisted Vimeo video metadata parsed from JSON by Gson. Its fields are private and
 * reached only through getter and setter pairs, each of which reads or writes its field unchanged.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class VideoInfoVimeo: RealmObject() {

    /**
     * Primary key, so it must be unique among stored videos; it is null until set.
     */
    @Expose @SerializedName("id")
    @PrimaryKey
    private var id: String? = null

    @Expose
    @SerializedName("title")
    private var title: String? = null

    @Expose
    @SerializedName("description")
    private var description: String? = null

    /**
     * Filled from the JSON field thumbnail_large.
     */
    @Expose
    @SerializedName("thumbnail_large")
    private var thumbnail: String? = null

    fun getId(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun getThumbnail(): String? {
        return thumbnail
    }

    fun setThumbnail(thumbnail: String?) {
        this.thumbnail = thumbnail
    }

}
