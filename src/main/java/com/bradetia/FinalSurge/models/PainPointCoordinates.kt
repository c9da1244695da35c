/*
 * Holds an x/y pair that is persisted in Realm, parsed from the JSON keys x and y, and parcelable;
 * either value may be null. The fixed getters shift each value by 10. Parcel writes put a 0/1
 * presence flag before each float, so createFromParcel can restore nulls in the same order.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class PainPointCoordinates: RealmObject, Parcelable {

    @Expose
    @SerializedName("x")
    var x: Float? = 0f

    @Expose
    @SerializedName("y")
    var y: Float? = 0f

    constructor()

    constructor(x: Float? = 0f, y: Float? = 0f) {
        this.x = x
        this.y = y
    }

    /**
     * Returns x plus 10, so 3.5 becomes 13.5, or null when x is null; PainPoint.pointSide picks
     * left or right from the sign of this value.
     */
    val fixedX: Float? get() {
        return x?.let {
            val fixed = it + 10
            return@let fixed
        }
    }

    val fixedY: Float? get() {
        return y?.let {
            val fixed = it + 10
            return@let fixed
        }
    }

    /**
     * Each value is preceded by a flag, 1 when present and 0 when null, so the reader knows
     * whether a float follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        x?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        y?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PainPointCoordinates> {
        override fun createFromParcel(parcel: Parcel): PainPointCoordinates {
            // Reads the flag and optional float for x, then for y, in write order; a 0 flag leaves
            // that value null rather than the default 0.
            return PainPointCoordinates(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() }
            )
        }

        override fun newArray(size: Int): Array<PainPointCoordinates?> {
            return arrayOfNulls(size)
        }
    }

}
