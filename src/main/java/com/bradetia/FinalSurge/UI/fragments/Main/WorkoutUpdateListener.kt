package com.bradetia.FinalSurge.UI.fragments.Main

import android.os.Handler

import com.bradetia.FinalSurge.models.WorkoutUpdate
import com.bradetia.FinalSurge.util.AppConfig

import io.realm.RealmChangeListener
import io.realm.RealmResults

import org.joda.time.DateTime

internal class WorkoutUpdateListener(val fragment: WorkoutListFragment) : RealmChangeListener<RealmResults<WorkoutUpdate>> {

    override fun onChange(t: RealmResults<WorkoutUpdate>) {
        var shouldShowSpinner = true
        // With enough cached days, reload only if one of them is idle and older than the cache timeout
        if (if (fragment.isDailyView()) !t.isEmpty() else t.size >= 7) {
            // Reload only if some record is not updating and was saved more than
            // workoutListCacheTimeout minutes ago.
            shouldShowSpinner = t.any { !it.isUpdating && it.lastSaveToDb.before(DateTime().minusMinutes(AppConfig.workoutListCacheTimeout).toDate()) }
        }
        if (shouldShowSpinner) {
            // A 200 ms delay lets bursts of Realm changes settle before reloading.
            Handler().postDelayed(ShowWorkoutUpdateRunnable(this), 200)
        }
    }
}
