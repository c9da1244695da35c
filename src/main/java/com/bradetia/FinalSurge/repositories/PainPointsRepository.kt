/*
 * Stores pain points and per-workout pain point records in the default Realm. Read methods query
 * one Realm instance held for the repository's lifetime and return detached copies, so callers get
 * plain objects not bound to that instance. Write and delete methods each open their own default
 * instance, run a single transaction and close it again.
 */
package com.bradetia.FinalSurge.repositories

import com.bradetia.FinalSurge.models.PainPoint
import com.bradetia.FinalSurge.models.PainPointRecord
import io.realm.Realm
import io.realm.kotlin.where

class PainPointsRepository {

    fun clear() {
        val realm = Realm.getDefaultInstance()
        // Deletes only PainPoint objects; PainPointRecord entries are left in place.
        realm.executeTransaction { realm.where<PainPoint>().findAll()?.deleteAllFromRealm() }
        realm.close()
    }

    /**
     * Realm instances are tied to the thread that opened them, so the read methods must run on the
     * thread that created this repository.
     */
    private val mRealm: Realm = Realm.getDefaultInstance()

    val globalPainPoints: List<PainPoint> get() {
        // The snapshot is copied out, so the returned list does not change when later writes alter
        // the stored points.
        return mRealm.copyFromRealm(mRealm.where<PainPoint>().findAll().createSnapshot())
    }

    fun getPainPointRecordsForWorkout(workoutKey: String): List<PainPointRecord> {
        return mRealm.copyFromRealm(mRealm.where<PainPointRecord>().equalTo("workoutKey", workoutKey).findAll().createSnapshot())
    }

    fun getPainPointById(pointId: Int): PainPoint? {
        // Returns null when no point has this id; otherwise a detached copy.
        return mRealm.where<PainPoint>().equalTo("id", pointId).findFirst()?.let { mRealm.copyFromRealm(it) }
    }

    fun savePainPointRecords(points: List<PainPointRecord>) {
        val realm = Realm.getDefaultInstance()

        realm.executeTransaction {
            points.forEach {
                // An object whose primary key is already stored overwrites that entry instead of
                // adding a duplicate.
                realm.insertOrUpdate(it)
            }
        }
        realm.close()
    }

    fun removePainPointRecords(points: List<String>) {
        val realm = Realm.getDefaultInstance()

        // Delete all removed records
        realm.executeTransaction {
            points.forEach {
                // Each key is queried separately, and a key with no match deletes nothing; all
                // deletions commit together in one transaction.
                realm.where<PainPointRecord>().equalTo("key", it).findAll()?.deleteAllFromRealm()
            }
        }
        realm.close()
    }

    fun saveGlobalPainPoints(points: List<PainPoint>) {
        val realm = Realm.getDefaultInstance()

        realm.executeTransaction {
            points.forEach {
                realm.insertOrUpdate(it)
            }
        }
        realm.close()
    }

    fun clearPainPointRecordsForWorkout(workoutKey: String) {
        val realm = Realm.getDefaultInstance()

        // Delete all records of the workout
        realm.executeTransaction {
            realm.where<PainPointRecord>().equalTo("workoutKey", workoutKey).findAll()?.deleteAllFromRealm()
        }
        realm.close()
    }
}
