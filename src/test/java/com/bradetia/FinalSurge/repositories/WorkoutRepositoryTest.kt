/*
 * Checks, with Robolectric running the main looper by hand, that the live query for one user's
 * workouts on one day lists saved workouts by their order field, sends one change per looper pass
 * and drops a deleted workout. The helper builds each workout for the same user, with its date as
 * that day's string at midnight.
 */
package com.bradetia.FinalSurge.repositories

import android.os.Looper
import com.bradetia.FinalSurge.models.Workout
import io.realm.RealmChangeListener
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkoutRepositoryTest {

    private fun workout(key: String, order: Int, day: DateTime) = Workout().apply {
        this.key = key
        this.order = order
        workoutUserKey = "athlete"
        setWorkoutDate(day.toString("yyyy-MM-dd") + "T00:00:00")
    }

    @Test
    fun savedWorkoutsOfADayAreListedInOrderNotifiedOncePerChangeAndDeleted() {
        val repository = WorkoutRepository()
        val day = DateTime(2024, 3, 4, 0, 0)
        val seen = mutableListOf<List<String?>>()
        val results = repository.getWorkoutListByDateResults(day, "athlete")
        results.addChangeListener(RealmChangeListener { list -> seen.add(list.map { it.key }) })
        // Idling delivers the first, empty result, which becomes the first entry of seen.
        shadowOf(Looper.getMainLooper()).idle()

        val second = workout("w2", 2, day)
        repository.saveWorkout(second)
        repository.saveWorkout(workout("w1", 1, day))
        repository.saveWorkout(workout("other-day", 0, day.plusDays(1)))
        // Three saves before one idle give a single notification. w2 was saved first yet lists
        // after w1, and the next day's workout is left out.
        shadowOf(Looper.getMainLooper()).idle()
        // Saving w2 again unchanged must add no entry, since the expected list has nothing between
        // the two-item and the one-item results.
        repository.saveWorkout(second)
        shadowOf(Looper.getMainLooper()).idle()
        // The key lookup must find w1, or the !! throws before the delete.
        repository.delete(repository.getWorkoutByKey("w1")!!)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf(), listOf("w1", "w2"), listOf("w2")), seen)
    }
}
