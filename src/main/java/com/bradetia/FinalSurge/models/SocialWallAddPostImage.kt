/*
 * Carries one image being attached to a new wall post and lets it pass through an Android Parcel.
 * writeToParcel and CREATOR must agree on a single field order.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

open class SocialWallAddPostImage(var imageUrl: String? = null,
                             var isGpsMap: Boolean? = null,
                             var index: Int = 0,
                             var type: SocialWallPostAttachment.AttachmentType? = null,
                             var focusPoint: SocialWallPostAttachmentFocusPoint? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes imageUrl, the isGpsMap flag, index, type and focusPoint in that order.
     * createFromParcel reads them back in the same sequence, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        // The nullable Boolean becomes a presence int followed by a value int, so null, true and
        // false all survive the round trip; for example, false writes 1 then 0.
        if (isGpsMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            if (isGpsMap!!) {
                dest.writeInt(1)
            } else {
                dest.writeInt(0)
            }
        }
        dest.writeInt(index)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is written by name, and valueOf throws on read if that name no longer
            // exists in AttachmentType.
            dest.writeString(type!!.name)
        }
        dest.writeParcelable(focusPoint, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialWallAddPostImage> = object : Parcelable.Creator<SocialWallAddPostImage> {
            override fun createFromParcel(source: Parcel): SocialWallAddPostImage {
                return SocialWallAddPostImage(source.readString(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            source.readInt() != 0
                        },
                        source.readInt(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            SocialWallPostAttachment.AttachmentType.valueOf(source.readString()!!)
                        },
                        source.readParcelable(SocialWallAddPostImage::class.java.getClassLoader()))
            }

            override fun newArray(size: Int): Array<SocialWallAddPostImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
