package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class MailboxRecipientList : RealmObject() {

    @SerializedName("teams")
    @Expose
    var teams: RealmList<MailboxTeam>? = null

    @SerializedName("clubs")
    @Expose
    var clubs: RealmList<MailboxRecipientClub>? = null

    @SerializedName("coaches")
    @Expose
    var coaches: RealmList<MailboxRecipientUser>? = null

    fun countTotalUsers(): Int {
        // Counts only teams, so stand-alone coaches and clubs are never included; a null team list
        // gives 0.
        return teams?.sumOf { it.getTotalUsersCount() } ?: 0
    }

    fun countSelectedUsers(): Int {
        return teams?.sumOf { it.getSelectedUsersCount() } ?: 0
    }

    fun clearSelectedUsers() {
        coaches?.map {
            it.isSelectedRecipient = false
        }
        teams?.map { team ->
            team.getCoaches()?.map {
                it.isSelectedRecipient = false
            }
            team.getAthletes()?.map {
                it.isSelectedRecipient = false
            }
            team.getGroups()?.map { group ->
                group.getAthletes()?.map {
                    it.isSelectedRecipient = false
                }
            }
        }
        clubs?.map {
            it.setSelectedRecipient(false)
        }
    }

    /**
     * The early return inside each lambda leaves the whole function, so the first non-null list
     * found decides the result, with top-level coaches tried first.
     */
    fun getFirstUser(): MailboxRecipientUser? {
        val selectUsers = arrayListOf<MailboxRecipientUser>()
        if (coaches != null) {
            selectUsers.addAll(coaches!!)
            // A non-null but empty coaches list makes first() throw rather than fall through to
            // the teams.
            return selectUsers.first()
        } else {
            teams?.map { team ->
                if (team.getCoaches() != null && team.getKey() == null) {
                    selectUsers.addAll(team.getCoaches()!!)
                    return selectUsers.first()
                }
                team.getAthletes()?.let {
                    selectUsers.addAll(it)
                    return selectUsers.first()
                }
                team.getGroups()?.map { group ->
                    group.getAthletes()?.let {
                        selectUsers.addAll(it)
                        return selectUsers.first()
                    }
                }
            }
        }
        return null
    }

    /**
     * Follows the same key rule for team coaches as getFirstUser, and skips top-level coaches
     * entirely. A user who appears in several teams or groups is added once for each place they
     * are selected.
     */
    fun getSelectedUsers(): List<MailboxRecipientUser> {
        val selectUsers = arrayListOf<MailboxRecipientUser>()
        teams?.map { team ->
            if (team.getCoaches() != null && team.getKey() == null) {
                selectUsers.addAll(team.getCoaches()!!.filter { it.isSelectedRecipient })
            }
            team.getAthletes()?.let {
                selectUsers.addAll(it.filter { it.isSelectedRecipient })
            }
            team.getGroups()?.map { group ->
                group.getAthletes()?.let {
                    selectUsers.addAll(it.filter { it.isSelectedRecipient })
                }
            }
        }
        return selectUsers
    }

    fun getSelectedClubs(): List<MailboxRecipientClub> {
        val selectedClubs = arrayListOf<MailboxRecipientClub>()
        clubs?.let { clubs ->
            selectedClubs.addAll(clubs.filter { it.isSelectedRecipient() })
        }
        return selectedClubs
    }

    /**
     * Replaces every user flag with membership in users; contains relies on the equality of
     * MailboxRecipientUser, not on matching keys.
     */
    fun restoreSelectedUsers(users: List<MailboxRecipientUser>) {
        coaches?.map {
            it.isSelectedRecipient = users.contains(it)
        }
        teams?.map { team ->
            team.getCoaches()?.map {
                it.isSelectedRecipient = users.contains(it)
            }
            team.getAthletes()?.map {
                it.isSelectedRecipient = users.contains(it)
            }
            team.getGroups()?.map { group ->
                group.getAthletes()?.map {
                    it.isSelectedRecipient = users.contains(it)
                }
            }
        }
    }

    fun restoreSelectedClubs(clubList: List<MailboxRecipientClub>) {
        this.clubs?.map {
            it.setSelectedRecipient(clubList.contains(it))
        }
    }

    /**
     * Matches by key and marks only the first hit in search order, so copies of the same user
     * elsewhere stay unselected; users are never deselected here.
     */
    fun restoreSelectedUsers(user: MailboxRecipientUser) {
        coaches?.firstOrNull {
            it.key == user.key
        }?.let {
            it.isSelectedRecipient = true
            return
        }
        teams?.map { team ->
            team.getCoaches()?.firstOrNull {
                it.key == user.key
            }?.let {
                it.isSelectedRecipient = true
                return
            }
            team.getAthletes()?.firstOrNull {
                it.key == user.key
            }?.let {
                it.isSelectedRecipient = true
                return
            }
            team.getGroups()?.map { group ->
                group.getAthletes()?.firstOrNull {
                    it.key == user.key
                }?.let {
                    it.isSelectedRecipient = true
                    return
                }
            }
        }
    }

    /**
     * Search order is top-level coaches, then, for each team, its coaches, athletes and group
     * athletes; the first key match wins.
     */
    fun getUserByKey(key: String): MailboxRecipientUser? {
        coaches?.forEach { user ->
            if (user.key == key) {
                return user
            }
        }
        teams?.map { team ->
            team.getCoaches()?.forEach { user ->
                if (user.key == key) {
                    return user
                }
            }
            team.getAthletes()?.forEach { user ->
                if (user.key == key) {
                    return user
                }
            }
            team.getGroups()?.map { group ->
                group.getAthletes()?.forEach { user ->
                    if (user.key == key) {
                        return user
                    }
                }
            }
        }
        return null
    }

    /**
     * Unlike getUserByKey, this also looks at club keys, so a club key returns true.
     */
    fun userExistInRecipient(key: String): Boolean {
        coaches?.forEach { user ->
            if (user.key == key) {
                return true
            }
        }
        teams?.map { team ->
            team.getCoaches()?.forEach { user ->
                if (user.key == key) {
                    return true
                }
            }
            team.getAthletes()?.forEach { user ->
                if (user.key == key) {
                    return true
                }
            }
            team.getGroups()?.map { group ->
                group.getAthletes()?.forEach { user ->
                    if (user.key == key) {
                        return true
                    }
                }
            }
        }
        clubs?.forEach { club ->
            if (club.getKey() == key) {
                return true
            }
        }
        return false
    }
}
