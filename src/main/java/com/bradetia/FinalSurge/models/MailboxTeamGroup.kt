/*
 * Holds one named group of athletes within a mailbox team, stored in Realm, and reports how many
 * of those athletes are selected and how many there are; MailboxTeam adds both figures into its
 * own counts.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class MailboxTeamGroup : RealmObject() {
    @PrimaryKey
    @SerializedName("key")
    @Expose
    var key: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("athletes")
    @Expose
    var athletes: RealmList<MailboxRecipientUser>? = null

    /**
     * A null athletes list counts as zero, matching totalUsersCount, so a group with no list
     * reads 0 of 0.
     */
    val selectedUsersCount: Int get() {
        var selectedUserCount = 0
        athletes?.let {
            selectedUserCount += it.filter { it.isSelectedRecipient }.count()
        }

        return selectedUserCount
    }

    /**
     * Counts every athlete, selected or not, from the same list, so it is never below
     * selectedUsersCount.
     */
    val totalUsersCount: Int get() {
        var totalUserCount = 0
        athletes?.let {
            totalUserCount += it.count()
        }

        return totalUserCount
    }
}
