/*
 * A Realm-stored tag with an optional integer id and text, which can also be passed between
 * Android components as a Parcelable. The parcel constructor reads id and then text, in the same
 * order that writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class WorkoutAttachmentTag(id: Int? = null, text: String? = null) : RealmObject(), Parcelable {

    /**
     * The id is read with readValue and a safe cast, so a null written by writeValue comes back as
     * null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    private var id: Int? = id

    private var text: String? = text

    fun getId() : Int? {
        return this.id
    }

    fun setId(id : Int?) {
        this.id = id
    }

    fun getText() : String? {
        return this.text
    }

    fun setText(text : String?) {
        this.text = text
    }

    /**
     * The write order must stay id, then text; reordering either side makes the parcel constructor
     * read mismatched values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkoutAttachmentTag> {
        override fun createFromParcel(parcel: Parcel): WorkoutAttachmentTag {
            return WorkoutAttachmentTag(parcel)
        }

        override fun newArray(size: Int): Array<WorkoutAttachmentTag?> {
            return arrayOfNulls(size)
        }
    }

}
