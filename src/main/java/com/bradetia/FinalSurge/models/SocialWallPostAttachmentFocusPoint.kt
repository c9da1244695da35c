/*
 * Holds a focus position as x and y floats, serialized by Gson under "x" and "y" and stored in
 * Realm. It is parcelled as two floats in x-then-y order, which createFromParcel reads back
 * through left-to-right argument evaluation.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class SocialWallPostAttachmentFocusPoint(
    x: Float = 0f,
    y: Float = 0f
) : RealmObject(), Parcelable {
    @SerializedName("x")
    @Expose
    var x: Float = 0f

    @SerializedName("y")
    @Expose
    var y: Float = 0f

    init {
        this.x = x
        this.y = y
    }

    /**
     * Exact float comparison: (0.5, 0.5) gives true, (0.5, 0.49) gives false, and the default (0,
     * 0) gives false.
     */
    fun isCenterCrop(): Boolean = x == 0.5f && y == 0.5f

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialWallPostAttachmentFocusPoint> {
        override fun createFromParcel(parcel: Parcel): SocialWallPostAttachmentFocusPoint {
            return SocialWallPostAttachmentFocusPoint(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<SocialWallPostAttachmentFocusPoint?> {
            return arrayOfNulls(size)
        }
    }
}
