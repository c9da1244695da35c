/*
 * Stores and clears workout history, zone lists, zone history and daily vitals in the default
 * Realm. Each write method opens its own Realm instance, runs one transaction and closes it. The
 * read properties instead use the instance held from construction and return detached copies made
 * with copyFromRealm from a snapshot, so callers keep the data after later writes or deletes.
 * clear removes all four types at once, while clearHistory and clearVitals split that work into
 * the three history types and the vitals.
 */
package com.bradetia.FinalSurge.repositories

import com.bradetia.FinalSurge.models.DailyVital
import com.bradetia.FinalSurge.models.WorkoutHistory
import com.bradetia.FinalSurge.models.ZoneHistory
import com.bradetia.FinalSurge.models.ZoneList

import io.realm.Realm

class HistoryChartsDataRepository {

    /**
     * Used only by the read properties; the write methods open and close their own instances.
     */
    private val mRealm: Realm

    init {
        mRealm = Realm.getDefaultInstance()
    }

    fun clear() {
        val realm = Realm.getDefaultInstance()
        // All four deletes share one transaction, so if one throws the transaction is cancelled
        // and none of the types are cleared.
        realm.executeTransaction(Realm.Transaction { r ->
            val workoutHistory = r.where(WorkoutHistory::class.java).findAll()
            workoutHistory?.deleteAllFromRealm()

            val zoneList = r.where(ZoneList::class.java).findAll()
            zoneList?.deleteAllFromRealm()

            val zoneHistory = r.where(ZoneHistory::class.java).findAll()
            zoneHistory?.deleteAllFromRealm()

            val dailyVitals = r.where(DailyVital::class.java).findAll()
            dailyVitals?.deleteAllFromRealm()
        })

        realm.close()
    }

    fun clearHistory() {
        val realm = Realm.getDefaultInstance()
        // The transaction runs on a background thread, so this method returns before the deletes
        // are done, and a read made right after may still see the old rows.
        realm.executeTransactionAsync(Realm.Transaction { r ->
            val workoutHistory = r.where(WorkoutHistory::class.java).findAll()
            workoutHistory?.deleteAllFromRealm()

            val zoneList = r.where(ZoneList::class.java).findAll()
            zoneList?.deleteAllFromRealm()

            val zoneHistory = r.where(ZoneHistory::class.java).findAll()
            zoneHistory?.deleteAllFromRealm()
        })
        realm.close()
    }

    fun clearVitals() {
        val realm = Realm.getDefaultInstance()
        // Only vitals are removed here, leaving workout history, zone lists and zone history as
        // they were.
        realm.executeTransaction(Realm.Transaction { r ->
            val dailyVitals = r.where(DailyVital::class.java).findAll()
            dailyVitals?.deleteAllFromRealm()
        })

        realm.close()
    }


    fun saveHistory(histories: List<WorkoutHistory>) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(Realm.Transaction { r ->
            r.insertOrUpdate(histories)
        })
        realm.close()
    }

    fun saveZones(zones: List<ZoneList>) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(Realm.Transaction { r ->
            r.insertOrUpdate(zones)
        })
        realm.close()
    }


    fun saveZoneHistory(zoneHistory: ZoneHistory) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(Realm.Transaction { r ->
            r.insertOrUpdate(zoneHistory)
        })
        realm.close()
    }

    fun saveDailyVitals(dailyVitals: List<DailyVital>) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(Realm.Transaction { r ->
            r.insertOrUpdate(dailyVitals)
        })
        realm.close()
    }

    fun saveZoneHistoryList(list: List<ZoneHistory>) {

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(Realm.Transaction { r ->
            r.insertOrUpdate(list)
        })
        realm.close()
    }

    val history: List<WorkoutHistory> get() {
        // createSnapshot fixes the result set before copying; an empty table gives an empty list.
        return mRealm.copyFromRealm(mRealm.where(WorkoutHistory::class.java).findAll().createSnapshot())
    }

    val zones: List<ZoneList> get() {
        return mRealm.copyFromRealm(mRealm.where(ZoneList::class.java).findAll().createSnapshot())
    }

    val zonesHistories: List<ZoneHistory> get() {
        return mRealm.copyFromRealm(mRealm.where(ZoneHistory::class.java).findAll().createSnapshot())
    }

    val dailyVitals: List<DailyVital> get() {
        return mRealm.copyFromRealm(mRealm.where(DailyVital::class.java).findAll().createSnapshot())
    }


}
