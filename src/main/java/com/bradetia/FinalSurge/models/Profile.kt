/*
 * Holds one user profile that is stored in Realm and mapped to and from JSON through Gson's
 * SerializedName keys. The profile is keyed by email. Computed getters turn the raw fields into
 * display values: gender and weight unit are mapped through Measurements, birthday is parsed by
 * DateUtils, and the picture url gets a size filled in. isNotEqualTo compares the editable fields
 * against a ProfileSave request so a caller can tell whether anything changed.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.requestModels.ProfileSave
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass
open class Profile : RealmObject()
{
    @SerializedName("birthday")
    @Expose
    var birthday: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("country_key")
    @Expose
    var countryKey: String? = null

    @SerializedName("country_name")
    @Expose
    var countryName: String? = null

    /**
     * Email is the Realm primary key, so two stored profiles can't share one.
     */
    @PrimaryKey
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("first_name")
    @Expose
    var firstName: String? = null

    @SerializedName("gender")
    @Expose
    var gender: String? = null

    @SerializedName("last_name")
    @Expose
    var lastName: String? = null

    @SerializedName("postal_code")
    @Expose
    var postalCode: String? = null

    /**
     * The url may carry a {size} placeholder, which the image getters below fill in.
     */
    @SerializedName("profile_pic_url")
    @Expose
    var profilePicUrl: String? = null

    @SerializedName("state_key")
    @Expose
    var stateKey: String? = null

    @SerializedName("state_name")
    @Expose
    var stateName: String? = null

    @SerializedName("weight")
    @Expose
    var weight: Double? = null

    @SerializedName("weight_type")
    @Expose
    var weightType: String? = null

    val genderString: String
        get()
        {
            // Accepts either the description or the value form of each Gender and always returns
            // the description. Null or any other text gives an empty string.
            if (gender == Measurements.Gender.Male.description || gender == Measurements.Gender.Male.value)
            {
                return Measurements.Gender.Male.description
            }
            else if(gender == Measurements.Gender.Female.description || gender == Measurements.Gender.Female.value)
            {
                return Measurements.Gender.Female.description
            }
            return ""
        }

    /**
     * Parsed again from the birthday string on every read.
     */
    val birthdayDate: Date?
        get() = DateUtils.getDateFromShortDateString(birthday)

    val weightTypeString: String?
        get()
        {
            // Matches on enum constant names: kg or k become kg, and lbs, lb or l become lbs.
            // Anything else, including null, returns null.
            if (weightType == Measurements.Weight.kg.name || weightType == Measurements.Weight.k.name)
            {
                return Measurements.Weight.kg.name
            }
            else if(weightType == Measurements.Weight.lbs.name || weightType == Measurements.Weight.lb.name || weightType == Measurements.Weight.l.name)
            {
                return Measurements.Weight.lbs.name
            }
            return null
        }

    val iconProfileImage: String?
        get()
        {
            // Each image getter swaps {size} for a fixed value, 50 here. A null url stays null,
            // and a url without the placeholder comes back unchanged.
            return profilePicUrl?.replace("{size}", "50")
        }

    val smallProfileImage: String?
        get() = profilePicUrl?.replace("{size}", "100")

    val mediumProfileImage: String?
        get() = profilePicUrl?.replace("{size}", "200")

    val normalProfileImage: String?
        get() = profilePicUrl?.replace("{size}", "600")

    /**
     * Uses the word Original instead of a number.
     */
    val originalProfileImage: String?
        get() = profilePicUrl?.replace("{size}", "Original")

    val fullName: String
        get()
        {
            val sb = StringBuilder()
            sb.append(this.firstName ?: "")
            // A non-breaking space keeps the two names together. Missing names become empty, so a
            // profile with no names yields just that space.
            sb.append("\u00a0")
            sb.append(this.lastName ?: "")
            return sb.toString()
        }

    fun isNotEqualTo(profile: ProfileSave): Boolean
    {
        // True if any of eleven editable fields differs. Email, countryName and stateName are not
        // compared.
        return countryKey != profile.country_key ||
                stateKey != profile.state_key ||
                city != profile.city ||
                postalCode != profile.postal_code ||
                gender != profile.gender ||
                birthday != profile.birthday ||
                weight != profile.weight ||
                weightType != profile.weight_type ||
                firstName != profile.first_name ||
                lastName != profile.last_name ||
                profilePicUrl != profile.profile_pic_url
    }
}
