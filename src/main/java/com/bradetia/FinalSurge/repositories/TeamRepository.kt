/*
 * Reads and writes Teams records through one Realm instance that is opened when the repository is
 * created and released only by close(). Lists come back as RealmLists holding managed objects, so
 * they stay usable only while that instance is open and only on its thread. Each write wraps its
 * change in an explicit begin and commit on the same instance.
 */
package com.bradetia.FinalSurge.repositories

import com.bradetia.FinalSurge.models.Teams
import io.realm.Realm
import io.realm.RealmList

class TeamRepository {

    private val mRealm = Realm.getDefaultInstance()

    /**
     * Builds a new list on each read, so a returned list's membership stays fixed, while its
     * managed objects still show later edits.
     */
    val teams: RealmList<Teams> get() {
        val teams = mRealm.where(Teams::class.java).findAll()

        val teamList = RealmList<Teams>()
        teamList.addAll(teams.subList(0, teams.size))

        return teamList
    }

    fun getNoSharedTeams(): RealmList<Teams> {
        val teams = mRealm.where(Teams::class.java).equalTo("isShared", false).findAll()

        val teamList = RealmList<Teams>()
        teamList.addAll(teams.subList(0, teams.size))

        return teamList
    }

    fun saveTeams(teamsList: List<Teams>) {
        mRealm.beginTransaction()
        for (teams in teamsList) {
            mRealm.copyToRealmOrUpdate(teams)
        }
        mRealm.commitTransaction()
    }

    fun saveTeam(team: Teams) {
        mRealm.beginTransaction()
        mRealm.copyToRealmOrUpdate(team)
        mRealm.commitTransaction()
    }

    fun deleteTeam(teamKey: String) {
        val teams = mRealm.where(Teams::class.java)
                .equalTo("teamKey", teamKey)
                .findFirst()

        mRealm.beginTransaction()

        teams?.deleteFromRealm()

        mRealm.commitTransaction()
    }

    fun clear() {
        val results = mRealm.where(Teams::class.java).findAll()
        mRealm.beginTransaction()
        results?.deleteAllFromRealm()
        mRealm.commitTransaction()
    }

    /**
     * Returns the key of the first team with exactly this name, or an empty string when none
     * matches or its key is null.
     */
    fun getTeamKeyByTeamName(name: String): String {
        mRealm.where(Teams::class.java)
                .equalTo("teamName", name)
                .findFirst()?.let {
                    return it.teamKey ?: ""
                }
        return ""
    }

    fun getTeamNameByTeamKey(key: String): String {
        mRealm.where(Teams::class.java)
                .equalTo("teamKey", key)
                .findFirst()?.let {
                    return it.teamName ?: ""
                }
        return ""
    }

    fun close() {
        mRealm.close()
    }

}
