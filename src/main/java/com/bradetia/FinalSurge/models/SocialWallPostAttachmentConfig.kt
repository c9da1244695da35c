/*
 * Wraps an attachment's focus point so it can round-trip as the JSON kept in
 * SocialWallPostAttachment.config: toString produces that JSON, and the attachment's focusPoint
 * parses it back.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * Because the only constructor parameter has a default, Kotlin also emits a no-argument
 * constructor, which Realm requires.
 */
@RealmClass
open class SocialWallPostAttachmentConfig(
    focus: SocialWallPostAttachmentFocusPoint? = null
        ) : RealmObject(), Parcelable {

    @Expose
    @SerializedName("focus")
    var focus: SocialWallPostAttachmentFocusPoint?=null

    init {
        this.focus = focus
    }

    override fun toString(): String  = Gson().toJson(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(focus, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialWallPostAttachmentConfig> {
        override fun createFromParcel(parcel: Parcel): SocialWallPostAttachmentConfig {
            // readParcelable needs a class loader that can find
            // SocialWallPostAttachmentFocusPoint, and a null focus written by writeParcelable
            // reads back as null.
            return SocialWallPostAttachmentConfig(parcel.readParcelable(SocialWallPostAttachmentConfig::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<SocialWallPostAttachmentConfig?> {
            return arrayOfNulls(size)
        }

    }
}
