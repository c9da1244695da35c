/*
 * Holds an athlete a coach has selected, by key, display name and picture URL, and derives
 * upper-case initials from the name.
 */
package com.bradetia.FinalSurge.models

class CoachSelectedAthlete {

    var userKey: String? = null
    var userFullName: String? = null
    var userPictureUrl: String? = null

    constructor(userKey: String, userFullName: String, userPictureUrl: String) {
        this.userKey = userKey
        this.userFullName = userFullName
        this.userPictureUrl = userPictureUrl
    }

    constructor()

    val abbreviation: String
        get() {
        var str = ""
            // Empty pieces from repeated spaces are dropped, so "ann  lee smith" gives "AL"; an
            // empty name leaves no pieces and yields an empty string.
            val split = userFullName!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.filter { it.isNotEmpty() }
            if(split.size > 0 && split[0].isNotEmpty()) str = str.plus(split[0].trim().get(0))
            if(split.size > 1 && split[1].isNotEmpty()) str = str.plus(split[1].trim().get(0))
            return str.toUpperCase()
        }

}
