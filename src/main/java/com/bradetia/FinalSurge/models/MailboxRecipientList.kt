/*
 * Holds a recipient tree read from JSON by Gson and stored in Realm: top-level coaches, clubs, and
 * teams that each hold coaches, athletes and groups of athletes. Selection lives in each
 * recipient's isSelectedRecipient flag, not in a separate list, so every method here reads or
 * writes those flags in place. The user methods walk the tree in one fixed order: top-level
 * coaches, then for each team its coaches, athletes and group athletes. Clubs are handled only by
 * clearSelectedUsers, selectedClubs, restoreSelectedClubs and userExistInRecipient.
 */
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
        // Only team counts are summed, so top-level coaches and clubs add nothing, and a null
        // teams list gives 0.
        return teams?.sumOf { it.totalUsersCount } ?: 0
    }

    fun countSelectedUsers(): Int {
        // Uses the same team-only scope as countTotalUsers, so the two totals can be compared.
        return teams?.sumOf { it.selectedUsersCount } ?: 0
    }

    fun clearSelectedUsers() {
        // map is used only for its side effect and its result is discarded. Every flag in the
        // tree, clubs included, becomes false, and team coaches are cleared whatever the team's
        // key.
        coaches?.map {
            it.isSelectedRecipient = false
        }
        teams?.map { team ->
            team.coaches?.map {
                it.isSelectedRecipient = false
            }
            team.athletes?.map {
                it.isSelectedRecipient = false
            }
            team.groups?.map { group ->
                group.athletes?.map {
                    it.isSelectedRecipient = false
                }
            }
        }
        clubs?.map {
            it.isSelectedRecipient = false
        }
    }

    /**
     * The early return inside each lambda leaves the whole function, so the first usable list
     * found decides the result, with top-level coaches tried first.
     */
    val firstUser: MailboxRecipientUser? get() {
        val selectUsers = arrayListOf<MailboxRecipientUser>()
        if (!coaches.isNullOrEmpty()) {
            selectUsers.addAll(coaches!!)
            // An empty coaches list falls through to the teams.
            return selectUsers.first()
        } else {
            // Within a team, its coaches are used only when the team's key is null; otherwise its
            // athletes come next, then each group's athletes. For example, with no top-level
            // coaches and a first team that has a key, coaches [c] and athletes [a], the result is
            // a, not c.
            teams?.map { team ->
                if (!team.coaches.isNullOrEmpty() && team.key == null) {
                    selectUsers.addAll(team.coaches!!)
                    return selectUsers.first()
                }
                team.athletes?.takeIf { it.isNotEmpty() }?.let {
                    selectUsers.addAll(it)
                    return selectUsers.first()
                }
                team.groups?.map { group ->
                    group.athletes?.takeIf { it.isNotEmpty() }?.let {
                        selectUsers.addAll(it)
                        return selectUsers.first()
                    }
                }
            }
        }
        // Reached when every list is null or empty.
        return null
    }

    /**
     * Follows the same key rule for team coaches as firstUser, and skips top-level coaches
     * entirely. A user who appears in several teams or groups is added once for each place they
     * are selected.
     */
    val selectedUsers: List<MailboxRecipientUser> get() {
        val selectUsers = arrayListOf<MailboxRecipientUser>()
        teams?.map { team ->
            if (team.coaches != null && team.key == null) {
                selectUsers.addAll(team.coaches!!.filter { it.isSelectedRecipient })
            }
            team.athletes?.let {
                selectUsers.addAll(it.filter { it.isSelectedRecipient })
            }
            team.groups?.map { group ->
                group.athletes?.let {
                    selectUsers.addAll(it.filter { it.isSelectedRecipient })
                }
            }
        }
        return selectUsers
    }

    val selectedClubs: List<MailboxRecipientClub> get() {
        // A new list is built on each read, and it is empty when clubs is null.
        val selectedClubs = arrayListOf<MailboxRecipientClub>()
        clubs?.let { clubs ->
            selectedClubs.addAll(clubs.filter { it.isSelectedRecipient })
        }
        return selectedClubs
    }

    /**
     * Every user flag is overwritten: users in the list become true and all others false, so an
     * empty list clears every user. Club flags are untouched. Matching uses contains, which relies
     * on equals rather than the key comparison used by the single-user overload. Team coaches are
     * restored whatever the team's key, even though selectedUsers reads them only from teams whose
     * key is null.
     */
    fun restoreSelectedUsers(users: List<MailboxRecipientUser>) {
        coaches?.map {
            it.isSelectedRecipient = users.contains(it)
        }
        teams?.map { team ->
            team.coaches?.map {
                it.isSelectedRecipient = users.contains(it)
            }
            team.athletes?.map {
                it.isSelectedRecipient = users.contains(it)
            }
            team.groups?.map { group ->
                group.athletes?.map {
                    it.isSelectedRecipient = users.contains(it)
                }
            }
        }
    }

    /**
     * Applies the same overwrite rule to clubs and leaves user flags alone.
     */
    fun restoreSelectedClubs(clubList: List<MailboxRecipientClub>) {
        this.clubs?.map {
            it.isSelectedRecipient = clubList.contains(it)
        }
    }

    /**
     * Adds one user to the selection without clearing anyone else. The return leaves the whole
     * function, so only the first key match in search order is set, and a copy of the same key
     * elsewhere stays unselected.
     */
    fun restoreSelectedUsers(user: MailboxRecipientUser) {
        coaches?.firstOrNull {
            it.key == user.key
        }?.let {
            it.isSelectedRecipient = true
            return
        }
        teams?.map { team ->
            team.coaches?.firstOrNull {
                it.key == user.key
            }?.let {
                it.isSelectedRecipient = true
                return
            }
            team.athletes?.firstOrNull {
                it.key == user.key
            }?.let {
                it.isSelectedRecipient = true
                return
            }
            team.groups?.map { group ->
                group.athletes?.firstOrNull {
                    it.key == user.key
                }?.let {
                    it.isSelectedRecipient = true
                    return
                }
            }
        }
    }

    /**
     * The first match in the shared search order wins. Clubs are not searched, so a club's key
     * gives null.
     */
    fun getUserByKey(key: String): MailboxRecipientUser? {
        coaches?.forEach { user ->
            if (user.key == key) {
                return user
            }
        }
        teams?.map { team ->
            team.coaches?.forEach { user ->
                if (user.key == key) {
                    return user
                }
            }
            team.athletes?.forEach { user ->
                if (user.key == key) {
                    return user
                }
            }
            team.groups?.map { group ->
                group.athletes?.forEach { user ->
                    if (user.key == key) {
                        return user
                    }
                }
            }
        }
        return null
    }

    /**
     * Searches like getUserByKey but also checks club keys, so it can return true where
     * getUserByKey returns null.
     */
    fun userExistInRecipient(key: String): Boolean {
        coaches?.forEach { user ->
            if (user.key == key) {
                return true
            }
        }
        teams?.map { team ->
            team.coaches?.forEach { user ->
                if (user.key == key) {
                    return true
                }
            }
            team.athletes?.forEach { user ->
                if (user.key == key) {
                    return true
                }
            }
            team.groups?.map { group ->
                group.athletes?.forEach { user ->
                    if (user.key == key) {
                        return true
                    }
                }
            }
        }
        clubs?.forEach { club ->
            if (club.key == key) {
                return true
            }
        }
        return false
    }
}
