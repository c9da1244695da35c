/*
 * Keeps a local Realm cache of workout libraries and their workouts in step with the remote user
 * API, and serves that cache back to callers. The two update methods mark a component update as
 * running, fetch on a new thread and handle the reply on the Android main thread. There they wipe
 * the matching table and then store the server's rows. The remaining methods read or change single
 * rows, each opening its own Realm instance.
 */
package com.bradetia.FinalSurge.repositories

import com.bradetia.FinalSurge.models.ComponentUpdate
import com.bradetia.FinalSurge.models.WorkoutLibrary
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.WorkoutLibraryListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutLibraryResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class WorkoutLibraryRepository {
    private val apiService: UserApiService = ServiceGenerator().userApi
    private val baseRep: BaseDataRepository = BaseDataRepository()
    /**
     * Opened when the repository is built; close() is the only place it is released.
     */
    private var mRealm: Realm? = Realm.getDefaultInstance()
    fun close(){
        mRealm?.close()
    }
    
    fun updateWorkoutLibraryList(userKey: String){
        // The marker is set before the request, and both the error callback and the completion
        // callback remove it, so it spans the whole network call.
        baseRep.setComponentUpdate(userKey, ComponentUpdate.ComponentType.workoutLibrary)
        apiService.workoutLibraryListEx(false)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<WorkoutLibraryListResponse> {
                    // Replace the cached libraries with the server's list
                    deleteLibraries()
                    // The table is deleted before this check, so a reply that is not a success, or
                    // that has no data, leaves the library table empty.
                    if (it.isSuccess && it.data != null){
                        saveWorkoutLibraries(it.data!!)
                    }
                }, Consumer {
                    baseRep.removeComponentUpdate(userKey, ComponentUpdate.ComponentType.workoutLibrary)
                }, Action {
                    baseRep.removeComponentUpdate(userKey, ComponentUpdate.ComponentType.workoutLibrary)
                })
    }
    fun updateWorkoutLibraryWorkoutList(userKey: String){
        baseRep.setComponentUpdate(userKey, ComponentUpdate.ComponentType.workoutLibraryWorkouts)
        // Follows the same flow as the library list, against the workout endpoint with a null
        // argument and under its own component marker.
        apiService.workoutLibraryWorkoutList(null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<WorkoutLibraryResponse> {
                    // Replace the cached library workouts with the server's list
                    deleteLibrariesWorkouts()
                    if (it.isSuccess && it.data != null){
                        saveWorkoutLibrariesWorkouts(it.data!!)
                    }
                }, Consumer {
                    baseRep.removeComponentUpdate(userKey, ComponentUpdate.ComponentType.workoutLibraryWorkouts)
                }, Action {
                    baseRep.removeComponentUpdate(userKey, ComponentUpdate.ComponentType.workoutLibraryWorkouts)
                })
    }
    
    fun saveWorkoutLibrariesWorkouts(workoutLibraryWorkouts: List<WorkoutLibraryWorkout>){
        // Opens an instance on the calling thread and closes it after the transaction.
        // insertOrUpdate overwrites stored rows that have a matching primary key instead of
        // failing on duplicates.
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {realm1 -> realm1.insertOrUpdate(workoutLibraryWorkouts)}
        realm.close()
    }
    
    fun saveWorkoutLibraries(workoutLibraries : List<WorkoutLibrary>){
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { realm1 -> realm1.insertOrUpdate(workoutLibraries) }
        realm.close()
    }
    
    fun getWorkoutLibraryWorkoutsList(): RealmResults<WorkoutLibraryWorkout> {
        // The instance stays open because the live async results remain bound to it. Rows are
        // sorted by three fields, each ascending, and the results stay empty until the background
        // query finishes.
        val libraryWs = Realm.getDefaultInstance()
            .where(WorkoutLibraryWorkout::class.java)
            .sort(arrayOf("activityTypeName", "activitySubTypeNam", "name"), arrayOf(Sort.ASCENDING,Sort.ASCENDING,Sort.ASCENDING))
            .findAllAsync()
        return libraryWs
    }
    
    fun getWorkoutLibraryWorkoutByKey(key: String): RealmResults<WorkoutLibraryWorkout> {
        // Returns every row with this key as live async results rather than a single object; an
        // unknown key gives an empty list.
        val libraryWs = Realm.getDefaultInstance()
                .where(WorkoutLibraryWorkout::class.java)
                .equalTo("key", key)
                .findAllAsync()
        return libraryWs
    }
    
    fun getWorkoutLibraryList(): RealmResults<WorkoutLibrary> {
        val libraries = Realm.getDefaultInstance()
                .where(WorkoutLibrary::class.java)
                .findAllAsync()
        return libraries
    }

    fun getWorkoutLibraryWorkout(key: String): WorkoutLibraryWorkout? {
        val realm = Realm.getDefaultInstance()
        // copyFromRealm detaches the match so it can still be read after the close below; the
        // result is null when no row has the key.
        val workout = realm.where(WorkoutLibraryWorkout::class.java)
            .equalTo("key", key).findFirst()?.let { realm.copyFromRealm(it) }
        realm.close()
        return workout
    }
    
    fun updateLibraryWorkout(workout: WorkoutLibraryWorkout) {
        val realm = Realm.getDefaultInstance()
        // Replaces the stored row with the same primary key, or adds the workout if there is none.
        realm.executeTransaction {                    realm1 ->
            realm1.insertOrUpdate(workout)
        }
        realm.close()
    }

    fun deleteLibraryWorkout(workoutKey: String) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Removes every row sharing the key; if nothing matches, the transaction commits with no
        // change.
        realm.where(WorkoutLibraryWorkout::class.java)
            .equalTo("key", workoutKey).findAll().deleteAllFromRealm()
        realm.commitTransaction()
    }
    
    fun deleteLibrariesWorkouts(){
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Empties the whole table; the workout sync calls this before saving the fresh list.
        realm.delete(WorkoutLibraryWorkout::class.java)
        realm.commitTransaction()
    }
    
    fun deleteLibraries(){
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Empties every library row; the library sync calls this before saving the server's list.
        realm.delete(WorkoutLibrary::class.java)
        realm.commitTransaction()
    }

}
