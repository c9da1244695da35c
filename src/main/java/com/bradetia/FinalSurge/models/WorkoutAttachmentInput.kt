/*
 * Holds an attachment key and its order position, persisted by Realm and passed between Android
 * components as a Parcelable. The Parcel constructor reads the key and then the order, the same
 * order writeToParcel writes them. Unlike the key, order is a non-null Int that defaults to 0.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class WorkoutAttachmentInput(
        var key: String? = null,
        var order: Int = 0
) : RealmObject(), Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkoutAttachmentInput> {
        override fun createFromParcel(parcel: Parcel): WorkoutAttachmentInput {
            return WorkoutAttachmentInput(parcel)
        }

        override fun newArray(size: Int): Array<WorkoutAttachmentInput?> {
            return arrayOfNulls(size)
        }
    }
}
