/*
 * Reads, saves and deletes Athletes records in the default Realm through one instance that is
 * opened when the repository is built and kept until close is called. Each query copies its live
 * results into a new RealmList, so the returned list does not grow or shrink with later writes,
 * though its elements are still objects bound to that instance. Writes run in explicit
 * transactions on the same instance, so each call must come from the thread that built the
 * repository.
 */
package com.bradetia.FinalSurge.repositories

import com.bradetia.FinalSurge.models.Athletes
import com.bradetia.FinalSurge.util.Constants

import io.realm.Realm
import io.realm.RealmList

class AthletesRepository {
    private val mRealm: Realm = Realm.getDefaultInstance()

    fun getAllAthletes(): RealmList<Athletes> {
        val athletesRealmResult = mRealm.where(Athletes::class.java).findAll()
        val result = RealmList<Athletes>()
        // subList(0, size) covers every result, so an empty query gives an empty list.
        result.addAll(athletesRealmResult.subList(0,athletesRealmResult.size))
        return result
    }
    fun getActiveAthletes(): RealmList<Athletes> {
        val athletesRealmResult = mRealm.where(Athletes::class.java).equalTo("status", Constants.Status.Active.name).findAll()
        val result = RealmList<Athletes>()
        result.addAll(athletesRealmResult.subList(0,athletesRealmResult.size))
        return result
    }
    /**
     * Matches either status value; an athlete with any other status is left out.
     */
    val activeOrAssistantAthletes: RealmList<Athletes> get() {
        val athletesRealmResult = mRealm.where(Athletes::class.java)
                .equalTo("status", Constants.Status.Active.name)
                .or()
                .equalTo("status", Constants.Status.Assistant.name)
                .findAll()
        val result = RealmList<Athletes>()
        result.addAll(athletesRealmResult.subList(0,athletesRealmResult.size))
        return result
    }
    fun saveAthletes(athletesList: List<Athletes>){
        mRealm.beginTransaction()
        athletesList.forEach {
            // copyToRealmOrUpdate overwrites a stored athlete that has the same primary key
            // instead of adding a second one.
            mRealm.copyToRealmOrUpdate(it)
        }
        mRealm.commitTransaction()
    }

    fun deleteAllAthletes() {
        val all = mRealm.where(Athletes::class.java).findAll()
        mRealm.beginTransaction()
        all?.deleteAllFromRealm()
        mRealm.commitTransaction()

    }


    /**
     * After this the held instance is closed, and the query, save and delete methods can no longer
     * use it.
     */
    fun close() {
        mRealm.close()
    }
}
