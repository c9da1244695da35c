/*
 * A Realm-stored attachment type with an optional id and name, also Parcelable. The parcel
 * constructor reads fields in the order writeToParcel writes them: id first, then name. CREATOR
 * delegates to that constructor.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class WorkoutAttachmentType(id: Int? = null, name: String? = null) : RealmObject(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    var id : Int? = id

    var name : String? = name

    /**
     * Keep this order in step with the parcel constructor, which reads the id before the name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkoutAttachmentType> {
        override fun createFromParcel(parcel: Parcel): WorkoutAttachmentType {
            return WorkoutAttachmentType(parcel)
        }

        override fun newArray(size: Int): Array<WorkoutAttachmentType?> {
            return arrayOfNulls(size)
        }
    }
}
