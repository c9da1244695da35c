/*
 * Implements Realm's change listener for WorkoutLibrary results, and its onChange ignores every
 * update it receives.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.models.WorkoutLibrary

import io.realm.RealmChangeListener
import io.realm.RealmResults

//#region Private class WorkoutLibraryChangeListener: RealmChangeListener<RealmResults<WorkoutLibrary>>
private class WorkoutLibraryChangeListener : RealmChangeListener<RealmResults<WorkoutLibrary>> {
    override fun onChange(element: RealmResults<WorkoutLibrary>) {}
}
//#endregion
