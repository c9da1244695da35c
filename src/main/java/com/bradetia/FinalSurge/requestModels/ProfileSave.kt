/*
 * Holds a user's profile fields as nullable properties and derives display values from them: a
 * full name, a normalized gender description, a parsed birthday, a canonical weight unit name and
 * a sized image URL. Each derived property is computed again on every read, so changing a field
 * changes its derived value.
 */
package com.bradetia.FinalSurge.requestModels

import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import java.util.Date

class ProfileSave(
        var country_key: String?,
        var country_name: String?,
        var state_key: String?,
        var state_name: String?,
        var city: String?,
        var postal_code: String?,
        var gender: String?,
        var birthday: String?,
        var weight: Double?,
        var weight_type: String?,
        var first_name: String?,
        var last_name: String?,
        var email: String?,
        var profile_pic_url: String?
) {

    val fullName: String
        get() = this.first_name + String(Character.toChars(0x00A0)) + this.last_name

    val genderString: String
        get() {
            // Accepts either the description or the value of each gender; anything else, including
            // null, yields an empty string.
            if (this.gender == Measurements.Gender.Male.description || this.gender == Measurements.Gender.Male.value) {
                return Measurements.Gender.Male.description
            } else if (this.gender == Measurements.Gender.Female.description || this.gender == Measurements.Gender.Female.value) {
                return Measurements.Gender.Female.description
            } else {
                return ""
            }
        }

    val birthdayDate: Date?
        get() = DateUtils.getDateFromShortDateString(this.birthday)

    val weightTypeString: String?
        get() {
            if (this.weight_type != null) {
                // For example "k" becomes "kg", and "l" or "lb" becomes "lbs"; an unrecognized
                // unit is returned unchanged and null stays null.
                return if (this.weight_type == Measurements.Weight.kg.name || this.weight_type == Measurements.Weight.k.name)
                    Measurements.Weight.kg.name
                else if (this.weight_type == Measurements.Weight.lbs.name || this.weight_type == Measurements.Weight.lb.name || this.weight_type == Measurements.Weight.l.name)
                    Measurements.Weight.lbs.name
                else
                    this.weight_type
            }
            return null

        }

    val mediumProfileImage: String?
        get() = if (this.profile_pic_url == null) null else this.profile_pic_url!!.replace("{size}", "200")
}
