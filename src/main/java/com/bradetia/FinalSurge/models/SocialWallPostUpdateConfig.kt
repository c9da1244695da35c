/*
 * Pairs an index with a config string, stores the pair as a Realm object, maps it from JSON
 * through Gson, and passes it through Android Parcels. writeToParcel writes the int and then the
 * string. Creator reads them back in that order through the two-argument constructor, so a null
 * config survives the round trip.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class SocialWallPostUpdateConfig() : RealmObject(), Parcelable {
    @SerializedName("index")
    @Expose
    var index = 0

    @SerializedName("config")
    @Expose
    var config: String? = null

    /**
     * Runs on every construction; the secondary constructor then sets the values passed to it.
     */
    init {
        index = 0
        config = null
    }

    constructor(index: Int, config: String?) : this() {
        this.index = index
        this.config = config
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(config)
    }

    class Creator : Parcelable.Creator<SocialWallPostUpdateConfig> {
        override fun createFromParcel(parcel: Parcel): SocialWallPostUpdateConfig {
            return SocialWallPostUpdateConfig(
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SocialWallPostUpdateConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
