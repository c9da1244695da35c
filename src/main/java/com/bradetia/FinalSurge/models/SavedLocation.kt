/*
 * Realm-stored location keyed by its location key and mapped from location_ JSON keys. It has no
 * Expose marks, and its getters decide emptiness and build a display line.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SavedLocation : RealmObject()
{
    @SerializedName("location_city")
    var city: String? = null

    @SerializedName("location_country")
    var country: String? = null

    @PrimaryKey
    @SerializedName("location_key")
    var key: String? = null

    @SerializedName("location_name")
    var name: String? = null

    @SerializedName("location_state")
    var state: String? = null

    @SerializedName("location_street")
    var street: String? = null

    @SerializedName("location_postal_code")
    var zipCode: String? = null

    /**
     * True only when all six address fields are null. The key isn't checked, and empty strings
     * count as present.
     */
    val isEmpty: Boolean
        get() {
            return name == null &&
                    street == null &&
                    city == null &&
                    state == null &&
                    zipCode == null &&
                    country == null
        }

    val fullName: String
        get()
        {
            if (name != null)
            {
                // Any non-null name, even an empty one, wins over the address parts.
                return name as String
            }
            val sb = StringBuilder()
            val line1 = StringBuilder()
            val line2 = StringBuilder()

            if (this.street != null)
            {
                line1.append(this.street)
            }
            if (this.zipCode != null)
            {
                if (line1.isNotEmpty())
                {
                    line1.append(" ")
                }

                line1.append(this.zipCode)
            }
            sb.append(line1)

            if (this.city != null)
            {
                line2.append(this.city)
            }
            if (this.state != null)
            {
                if (line2.isNotEmpty())
                {
                    line2.append(" ")
                }

                line2.append(this.state)
            }
            // The comma appears only when both halves have text. For example, street S, zip Z,
            // city C and no state gives "S Z, C". Country never appears.
            if (sb.isNotEmpty() && line2.isNotEmpty())
            {
                sb.append(", ")
            }
            sb.append(line2)
            return sb.toString()
        }
}
