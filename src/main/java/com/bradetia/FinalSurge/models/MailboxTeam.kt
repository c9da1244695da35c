/*
 * Holds one mailbox team parsed from JSON and stored in Realm, and works out how many of its
 * recipients are selected against how many there are. Both counts add up direct athletes, clubs
 * and, only when key is null, coaches. They then add each group's own count from MailboxTeamGroup,
 * and a null list adds nothing.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class MailboxTeam : RealmObject() {
    @PrimaryKey
    @SerializedName("key")
    @Expose
    var key: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("groups")
    @Expose
    var groups: RealmList<MailboxTeamGroup>? = null
    @SerializedName("coaches")
    @Expose
    var coaches: RealmList<MailboxRecipientUser>? = null
    @SerializedName("athletes")
    @Expose
    var athletes: RealmList<MailboxRecipientUser>? = null
    @Expose
    var clubs: RealmList<MailboxRecipientClub>? = null

    /**
     * Counts recipients whose isSelectedRecipient is true. Example: with key set, 4 coaches, 2
     * athletes with 1 selected, and one group of 3 with 2 selected, this gives 3 and
     * totalUsersCount gives 5, as both skip the coaches.
     */
    val selectedUsersCount: Int get() {
        var selectedUserCount = 0
        coaches?.let {
            // Coaches are counted only when the team has no key; totalUsersCount applies the
            // same rule, keeping both counts in step.
            if (key == null) {
                selectedUserCount += it.filter { it.isSelectedRecipient }.count()
            }
        }
        athletes?.let {
            selectedUserCount += it.filter { it.isSelectedRecipient }.count()
        }
        groups?.let {
            // Each group's count covers only its athletes, added group by group.
            it.forEach { selectedUserCount += it.selectedUsersCount }
        }
        clubs?.let {
            selectedUserCount += it.filter { it.isSelectedRecipient }.count()
        }

        return selectedUserCount
    }

    val totalUsersCount: Int get() {
        var totalUserCount = 0
        coaches?.let {
            if (key == null) {
                totalUserCount += it.count()
            }
        }
        athletes?.let {
            totalUserCount += it.count()
        }
        groups?.let {
            it.forEach { totalUserCount += it.totalUsersCount }
        }
        clubs?.let { totalUserCount += it.count() }

        return totalUserCount
    }
}
