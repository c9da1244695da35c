/*
 * A Realm-stored, Parcelable summary of the user on a pain record, with Gson key names.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order. profileImageUrl
 * builds a concrete image address from the stored template.
 */
package com.bradetia.FinalSurge.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class PainRecordUser(@PrimaryKey
                          @Expose
                          @SerializedName("key")
                          var key: String = "",

                          @Expose
                          @SerializedName("first_name")
                          var firstName: String? = null,

                          @Expose
                          @SerializedName("last_name")
                          var lastName: String? = null,

                          @Expose
                          @SerializedName("profile_url")
                          var profileUrl: String? = null,

                          @Expose
                          @SerializedName("has_profile_image")
                   var hasProfileImage: Boolean? = false) : RealmObject(), Parcelable {

    /**
     * Writes key, first name, last name and profile URL in that order, then the flag-prefixed
     * hasProfileImage, matching createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(profileUrl)
        // A null flag is written alone; otherwise the flag is followed by the value
        if (hasProfileImage != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasProfileImage == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PainRecordUser> {
        override fun createFromParcel(parcel: Parcel): PainRecordUser {
            return PainRecordUser(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int): Array<PainRecordUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Computed on each access and not stored: a profileUrl such as "img/{size}.png" becomes
     * "img/200.png", and a null profileUrl gives null.
     */
    val profileImageUrl: String? get() {
        return this.profileUrl?.replace("{size}", "200")
    }
}
