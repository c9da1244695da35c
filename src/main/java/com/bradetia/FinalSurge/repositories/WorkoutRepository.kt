/*
 * Stores, reads and deletes Workout records in the default Realm. A workout is matched to a day by
 * comparing workoutDateString with that day formatted by DateUtils plus "T00:00:00", and to a user
 * by workoutUserKey. A few methods use mRealm, opened at construction, while most open their own
 * default instance for one call and close it afterwards. Writes run either synchronously with
 * executeTransaction or on Realm's background thread with executeTransactionAsync. Read methods
 * return either copied lists or live RealmResults that load asynchronously.
 */
package com.bradetia.FinalSurge.repositories

import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.DateUtils
import io.realm.Realm
import io.realm.RealmResults
import org.joda.time.DateTime

class WorkoutRepository {
    /**
     * Realm instance opened in init and used by saveWorkout(Workout), getWorkoutByKey and
     * getWorkoutsListByDates; close() releases it.
     */
    private var mRealm: Realm? = null;

    init {
        mRealm = Realm.getDefaultInstance();
    }

    fun close() {
        mRealm!!.close()
    }

    /**
     * Replaces a user's workouts for the inclusive day range start..end in one asynchronous
     * transaction. Each day's stored records are deleted first, then the new list is written, so a
     * day with no incoming workouts ends up empty. finish runs only after a successful commit; on
     * error the instance is closed and finish is not called.
     */
    fun saveWorkoutAndRemoveOld(workoutList: List<Workout>, start: DateTime, end: DateTime, userKey: String, finish: (() -> Unit)? = null) {
        val realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync({
            var dateIterator = start;
            // end.plusDays(1) makes end inclusive: with start = D and end = D+2 the loop clears D,
            // D+1 and D+2, and stops once the iterator reaches D+3. If end is before start,
            // nothing is deleted.
            while (dateIterator.isBefore(end.plusDays(1))) {

                it.where(Workout::class.java)
                        .equalTo("workoutUserKey", userKey)
                        .equalTo("workoutDateString", DateUtils.formatDateToString(dateIterator) + "T00:00:00")
                        .findAll()
                        .deleteAllFromRealm()

                dateIterator = dateIterator.plusDays(1);
            }

            for (workout in workoutList) {
                // Stamps the user key so the stored records match the workoutUserKey filter used
                // by every per-user query here.
                workout.workoutUserKey = userKey;
            }

            // Only workouts that have at least one activity are stored
            val validWorkoutList = ArrayList<Workout>()
            for (workout in workoutList) {
                val activities = workout.activities

                if (!activities.isNullOrEmpty()) {
                    validWorkoutList.add(workout)
                }
            }

            // Workouts whose activities are null or empty were left out above, so they are not
            // stored even though their day was cleared.
            it.insertOrUpdate(validWorkoutList)

        }, {
            // Runs on the calling thread after the transaction has committed.
            realm.close()
            finish?.invoke()
        }, {
            // Error callback: it only closes the instance.
            realm.close()
        })
    }

    /**
     * Same user-key stamping and activity filtering as saveWorkoutAndRemoveOld, but nothing is
     * deleted, so workouts already stored for those days remain. finish is invoked at the end of
     * the transaction block itself.
     */
    fun saveWorkout(workoutList: List<Workout>, userKey: String, finish: (() -> Unit)? = null) {
        val realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync {

            for (workout in workoutList) {
                workout.workoutUserKey = userKey;
            }

            // Only workouts that have at least one activity are stored
            val validWorkoutList = ArrayList<Workout>()
            for (workout in workoutList) {
                val activities = workout.activities

                if (!activities.isNullOrEmpty()) {
                    validWorkoutList.add(workout)
                }
            }

            it.insertOrUpdate(validWorkoutList)

            finish?.invoke()
        }
        realm.close()
    }

    /**
     * Synchronous form of the deletion loop in saveWorkoutAndRemoveOld. It removes the user's
     * workouts for each day from start to end inclusive and blocks until the commit.
     */
    fun removeWorkoutsByDateUser(start: DateTime, end: DateTime, userKey: String) {
        val realm = Realm.getDefaultInstance();
        realm.executeTransaction {
            var dateIterator = start;
            while (dateIterator.isBefore(end.plusDays(1))) {

                it.where(Workout::class.java)
                        .equalTo("workoutUserKey", userKey)
                        .equalTo("workoutDateString", DateUtils.formatDateToString(dateIterator) + "T00:00:00")
                        .findAll()
                        .deleteAllFromRealm()

                dateIterator = dateIterator.plusDays(1);
            }
        }
        realm.close()
    }

    /**
     * Writes one workout synchronously through mRealm, so it must run on the thread that created
     * this repository.
     */
    fun saveWorkout(workout: Workout) {
        mRealm!!.beginTransaction();
        mRealm!!.copyToRealmOrUpdate(workout);
        mRealm!!.commitTransaction();
    }

    fun getWorkoutByKey(key: String): Workout? {
        var workout = mRealm!!.where(Workout::class.java).equalTo("key", key).findFirst();
        // Returns an unmanaged copy of the first match, or null when no workout has this key. The
        // copy can be read and edited outside a transaction.
        return if (workout != null) mRealm?.copyFromRealm(workout) else null;
    }

    /**
     * Matches every user's workouts on the day, not just one user's. The results are copied before
     * the instance closes, so the list stays readable afterwards.
     */
    fun getWorkoutListByDate(dateTime: DateTime): List<Workout> {
        val realm = Realm.getDefaultInstance();
        val list = realm.where(Workout::class.java)
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime) + "T00:00:00")
                .findAll();
        val workoutList = realm.copyFromRealm(list);
        realm.close();
        return workoutList;
    }

    /**
     * Returns live results sorted by order. They start out unloaded, fill in asynchronously and
     * keep updating as matching records change.
     */
    fun getWorkoutListByDateResults(dateTime: DateTime, userKey: String): RealmResults<Workout> {
        return Realm.getDefaultInstance().where(Workout::class.java)
                .equalTo("workoutUserKey", userKey)
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime) + "T00:00:00")
                .sort("order")
                .findAllAsync();
    }

    /**
     * Uses the same day-and-user filter as getWorkoutListByDateResults, but runs synchronously and
     * returns copies sorted ascending by order.
     */
    fun getWorkoutListByDate(dateTime: DateTime, userKey: String): List<Workout> {
        val realm = Realm.getDefaultInstance();
        val list = realm.where(Workout::class.java)
                .equalTo("workoutUserKey", userKey)
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime) + "T00:00:00")
                .sort("order")
                .findAll();
        var workoutList = realm.copyFromRealm(list);
        realm.close();

        return workoutList;
    }

    /**
     * Covers seven days, dateTime through dateTime+6. The user condition is ANDed with the grouped
     * OR of the seven date strings.
     */
    fun getWorkoutsListByDatesResults(dateTime: DateTime, userKey: String): RealmResults<Workout> {
        return Realm.getDefaultInstance().where(Workout::class.java)
                .equalTo("workoutUserKey", userKey)
                .beginGroup()
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime) + "T00:00:00").or()
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(1)) + "T00:00:00").or()
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(2)) + "T00:00:00").or()
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(3)) + "T00:00:00").or()
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(4)) + "T00:00:00").or()
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(5)) + "T00:00:00").or()
                .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(6)) + "T00:00:00")
                .endGroup()
                .findAllAsync();
    }

    /**
     * Runs the seven-day query synchronously on mRealm. A null or empty userKey returns an empty
     * list without querying. The returned workouts are managed objects rather than copies.
     */
    fun getWorkoutsListByDates(dateTime: DateTime, userKey: String?): List<Workout> {
        mRealm = Realm.getDefaultInstance();

        val myList = ArrayList<Workout>();

        if (!userKey.isNullOrEmpty()) {
            val list = mRealm!!.where(Workout::class.java)
                    .equalTo("workoutUserKey", userKey)
                    .beginGroup()
                    .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime) + "T00:00:00").or()
                    .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(1)) + "T00:00:00").or()
                    .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(2)) + "T00:00:00").or()
                    .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(3)) + "T00:00:00").or()
                    .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(4)) + "T00:00:00").or()
                    .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(5)) + "T00:00:00").or()
                    .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime.plusDays(6)) + "T00:00:00")
                    .endGroup()
                    .findAll();
            myList.addAll(list.subList(0, list.size));
        }

        return myList;
    }

    /**
     * Deletes the workouts of every user on that day.
     */
    fun clearByDate(dateTime: DateTime) {
        val realm = Realm.getDefaultInstance();
        realm.executeTransaction {
            it.where(Workout::class.java)
                    .equalTo("workoutDateString", DateUtils.formatDateToString(dateTime) + "T00:00:00")
                    .findAll()
                    .deleteAllFromRealm()
        }
        realm.close();
    }

    /**
     * Matches by the key of the passed workout. findAll handles zero matches as well as several.
     */
    fun delete(workout: Workout) {
        val realm = Realm.getDefaultInstance();
        realm.executeTransaction {
            it.where(Workout::class.java)
                    .equalTo("key", workout.key)
                    .findAll()
                    .deleteAllFromRealm()
        }
        realm.close();
    }

    /**
     * Removes every Workout of every user in one synchronous transaction.
     */
    fun deleteAll() {
        val realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Workout::class.java);
        realm.commitTransaction();
    }

    /**
     * Clearing before addAll leaves only the given records, in the given order. A null workout
     * makes the transaction a no-op.
     */
    fun updateWorkoutPainPoints(workout: Workout?, painPoints: List<PainPointRecord>) {
        val realm = Realm.getDefaultInstance();
        realm.executeTransaction {
            workout?.painPointRecords?.clear()
            workout?.painPointRecords?.addAll(painPoints)
            if (workout != null) {
                realm.insertOrUpdate(workout)
            }
        }
        realm.close();
    }

    /**
     * Sets isError on every workout with this key, in a background transaction the method does not
     * wait for. error defaults to 0.
     */
    fun saveWorkoutError(workoutKey: String, error: Int = 0) {
        val realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync {
            val workouts = it.where(Workout::class.java)
                    .equalTo("key", workoutKey)
                    .findAll()
            for (workout in workouts) {
                workout.isError = error
            }
        }
        realm.close();
    }
}
