/*
 * Holds one image upload entry (an index, extension, path, GPS-map flag and config string) and
 * flattens it into an Android Parcel and back. writeToParcel and the private Parcel constructor
 * must handle the fields in the same order (int, string, string, byte, string), and CREATOR
 * rebuilds instances through that constructor.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

data class SocialWallPostImageUpload(
    var index: Int,
    var extension: String,
    var path: String,
    var isGPSMap: Boolean,
    var config: String
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; the !! makes a null string in the parcel
     * throw instead of yielding a null field.
     */
    private constructor(parcelIn: Parcel) : this(
        parcelIn.readInt(),
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        parcelIn.readByte() != 0.toByte(),
        parcelIn.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(extension)
        dest.writeString(path)
        // The flag travels as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((if (isGPSMap) 1 else 0).toByte())
        dest.writeString(config)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialWallPostImageUpload> =
            object : Parcelable.Creator<SocialWallPostImageUpload> {
                override fun createFromParcel(source: Parcel): SocialWallPostImageUpload {
                    return SocialWallPostImageUpload(source)
                }

                override fun newArray(size: Int): Array<SocialWallPostImageUpload?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
