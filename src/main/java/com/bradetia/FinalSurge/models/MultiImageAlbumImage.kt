/*
 * Parcelable image entry for a multi-image album picker, holding id, name, path, display index, a
 * selection flag and a modification time. Parcelling writes only id, name, path and index, in that
 * order. The private constructor reads them back in the same order, so a copy rebuilt from a
 * Parcel has isSelected false and lastModified 0.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

data class MultiImageAlbumImage(
    var id: Long,
    var name: String,
    var path: String,
    var index: Int = 0,
    var isSelected: Boolean = false,
    var lastModified: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeInt(index)
    }

    private constructor(parcelIn: Parcel) : this(
        parcelIn.readLong(), parcelIn.readString()!!, parcelIn.readString()!!, parcelIn.readInt()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiImageAlbumImage> =
            object : Parcelable.Creator<MultiImageAlbumImage> {
                override fun createFromParcel(source: Parcel): MultiImageAlbumImage {
                    return MultiImageAlbumImage(source)
                }

                override fun newArray(size: Int): Array<MultiImageAlbumImage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
