/*
 * Realm record of a time zone whose gmtOffset string is formatted three ways for display. Every
 * formatter asserts gmtOffset is non-null and throws otherwise, and uses only the sign, the
 * leading hours and the last two digits.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TimeZone(@PrimaryKey var key: String? = null,
                    var name: String? = null,
                    @SerializedName("gmt_offset") var gmtOffset: String? = null)
    : RealmObject() {

    // gmtOffset is "[-]HHMM": hours keep the sign, minutes are the last two digits
    fun getTimeZoneGmtWithName(): String {
        // Hours are three characters when negative, so the sign stays in them: "-0500" gives
        // "-05", and "0530" gives "05".
        var hh = this.gmtOffset!!.substring(0, 1)
        hh = if (hh == "-") {
            this.gmtOffset!!.substring(0, 3)
        } else {
            this.gmtOffset!!.substring(0, 2)
        }
        val mm = this.gmtOffset!!.substring(this.gmtOffset!!.length - 2)
        val str = this.gmtOffset!!.substring(0, 1)
        // A plus sign is added only for positive non-zero offsets: "0530" becomes "(+05:30) name",
        // "-0500" becomes "(-05:00) name", and "0000" becomes "(00:00) name".
        return if (str != "-" && this.gmtOffset != "0000") {
            String.format("(+%s:%s) %s", hh, mm, this.name)
        } else {
            String.format("(%s:%s) %s", hh, mm, this.name)
        }
    }

    /**
     * Same split as above without the name: "0530" becomes "GMT(+05:30)".
     */
    val gtmOffsetModalFormat: String get() {
        var hh = this.gmtOffset!!.substring(0, 1)
        hh = if (hh == "-") {
            this.gmtOffset!!.substring(0, 3)
        } else {
            this.gmtOffset!!.substring(0, 2)
        }
        val mm = this.gmtOffset!!.substring(this.gmtOffset!!.length - 2)
        val str = this.gmtOffset!!.substring(0, 1)
        return if (str != "-" && this.gmtOffset != "0000") {
            String.format("GMT(+%s:%s)", hh, mm)
        } else {
            String.format("GMT(%s:%s)", hh, mm)
        }
    }

    fun getGmtOffsetString(): String {
        val str = gmtOffset!!.substring(0, 1)

        return when {
            // This check tests for "0000" anywhere in the string rather than an exact match, so
            // "0530" becomes "+0530" and "0000" stays unchanged.
            str != "-" && !gmtOffset!!.contains("0000") -> {
                "+".plus(gmtOffset)
            }
            else -> {
                gmtOffset!!
            }
        }
    }

}
