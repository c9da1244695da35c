/*
 * Wraps a list of image uploads so the whole list can travel in one Parcel. writeTypedList writes
 * the entries, and the Parcel constructor reads them back with the element type's CREATOR, so both
 * sides rely on that element's field order.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

data class SocialWallPostImageUploads(var uploads: MutableList<SocialWallPostImageUpload>) :
    Parcelable {
    protected constructor(parcelIn: Parcel) : this(
        mutableListOf()
    ) {
        // The list passed here starts empty, so afterwards it holds only the entries read from the
        // parcel.
        parcelIn.readTypedList(uploads, SocialWallPostImageUpload.CREATOR)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each entry is written through its own writeToParcel, in list order.
        dest.writeTypedList(uploads)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialWallPostImageUploads?> =
            object : Parcelable.Creator<SocialWallPostImageUploads?> {
                override fun createFromParcel(source: Parcel): SocialWallPostImageUploads {
                    return SocialWallPostImageUploads(source)
                }

                override fun newArray(size: Int): Array<SocialWallPostImageUploads?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
