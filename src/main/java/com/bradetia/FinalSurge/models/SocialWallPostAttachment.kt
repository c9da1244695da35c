/*
 * Models an image attached to a social-wall post, stored in Realm, mapped to JSON by Gson and
 * passed between components as a Parcelable. The config field holds raw JSON that focusPoint
 * parses on every read. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order, or every field after a mismatch is read wrongly.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SocialWallPostAttachment : RealmObject, Parcelable {
    enum class AttachmentType {
        LocalFile,
        LocalCamera,
        NetworkUrl
    }

    /**
     * Realm primary key, so the mini-size URL is what identifies an attachment in the store.
     */
    @PrimaryKey
    @SerializedName("image_url_mini")
    @Expose
    var imageUrlMini: String? = null

    @SerializedName("image_url_low")
    @Expose
    var imageUrlLow: String? = null

    @SerializedName("image_url_high")
    @Expose
    var imageUrlHigh: String? = null

    @SerializedName("is_gps_map")
    @Expose
    var isGpsMap: Boolean? = null

    @SerializedName("index")
    @Expose
    var index = 0

    @SerializedName("config_json")
    @Expose
    var config: String? = null

    /**
     * Parses config with a new Gson instance and returns its focus. A null config, a config
     * without a focus entry and malformed JSON (the exception is swallowed) all give null.
     * Example: {"focus":{"x":0.5,"y":0.5}} gives a point at 0.5, 0.5.
     */
    val focusPoint: SocialWallPostAttachmentFocusPoint? get() {
        var focusPoint: SocialWallPostAttachmentFocusPoint? = null
        try {
            val attachment: SocialWallPostAttachmentConfig? = config?.let {
                Gson().fromJson(
                        config,
                        SocialWallPostAttachmentConfig::class.java
                )
            }
            if (attachment != null) {
                focusPoint = attachment.focus
            }
        } catch (_: Exception) {
        }
        return focusPoint
    }

    constructor(
            imageUrlMini: String? = null,
            imageUrlLow: String? = null,
            imageUrlHigh: String? = null,
            isGpsMap: Boolean? = null,
            index: Int = 0,
            config: String? = null ){
        this.imageUrlMini = imageUrlMini
        this.imageUrlLow = imageUrlLow
        this.imageUrlHigh = imageUrlHigh
        this.isGpsMap = isGpsMap
        this.index = index
        this.config = config
    }

    /**
     * No-argument form for code that builds instances reflectively, such as Realm.
     */
    constructor() : this(null, null, null, null, 0, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrlMini)
        parcel.writeString(imageUrlLow)
        parcel.writeString(imageUrlHigh)
        // Nullable flag: a presence marker, followed by the value only when present
        val gpsMap = isGpsMap
        // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0.
        // createFromParcel reads the second int only when the first is non-zero.
        if (gpsMap != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (gpsMap) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(index)
        parcel.writeString(config)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialWallPostAttachment> {
        override fun createFromParcel(parcel: Parcel): SocialWallPostAttachment {
            return SocialWallPostAttachment(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SocialWallPostAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
