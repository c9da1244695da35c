/*
 * Tests the workout library reached from a new workout's form: planning a library workout on the
 * form's date, asking for a structured workout's target, renaming, searching, copying and
 * deleting. Each test signs in as its own user, adds library workouts through the API, and opens
 * the list from AddWorkoutActivity. waitTicking is used wherever the screens load or save in the
 * background. Results are always read back from the server through the app's API.
 */
package com.bradetia.FinalSurge.workouts

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.UI.activities.Workouts.AddWorkoutActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.LibraryWorkoutEditActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.LibraryWorkoutsListActivity
import com.bradetia.FinalSurge.models.WorkoutBuilder
import com.bradetia.FinalSurge.models.WorkoutBuilderObject
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.WorkoutLibraryRepository
import com.bradetia.FinalSurge.requestModels.SaveLibraryWorkoutRequest
import com.bradetia.FinalSurge.requestModels.WorkoutBuilderSaveRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LibraryWorkoutsTest : ServerTest() {

    /**
     * A getter, so each use builds a new ServiceGenerator.
     */
    private val api get() = ServiceGenerator().userApi
    /**
     * Read on each use from the stored preferences. It throws until a user has signed in, so it is
     * only used after signIn.
     */
    private val userKey get() = AppConfig.preferencesService.currentUserKey!!

    /** Adds a workout to the user's own library through the app's service and returns its key. */
    private fun addLibraryWorkout(name: String): String {
        val workout = WorkoutLibraryWorkout()
        // Puts the workout in the first library the API returns for this user.
        workout.wlibKey = api.workoutLibraryListEx(true).blockingFirst().data!!.first().key
        workout.name = name
        workout.activityTypeKey = "1"
        workout.plannedDuration = 1800f
        // The server's key for the new workout; renaming and copying compare against it.
        return api.workoutLibraryWorkoutAdd(SaveLibraryWorkoutRequest(workout)).blockingFirst().data!!.key!!
    }

    /** The library list opened from a new workout's form for 2024-05-06, showing its first row. */
    private fun openLibraryList(): Pair<LibraryWorkoutsListActivity, View> {
        // The form's date, passed in the short string form the app parses.
        val date = DateUtils.getDateFromShortDateString("2024-05-06T00:00:00")
        val form = Robolectric.buildActivity(AddWorkoutActivity::class.java,
            AddWorkoutActivity.intentToAddWorkout(RuntimeEnvironment.getApplication(), date, userKey, "USER")).setup().get()
        // The form fetches the libraries and the structured-workout settings shortly after it opens.
        waitTicking { BaseDataRepository().athleteBuilderSettings.isNotEmpty() && WorkoutLibraryRepository().getWorkoutLibraryWorkoutsList().isNotEmpty() }
        form.findViewById<View>(R.id.workoutAddFromLibraryContainer).performClick()
        val list = next(form, LibraryWorkoutsListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.listView)
        // Rows take taps once the refresh spinner has hidden, after its shortest showing time.
        waitTicking { rows.childCount > 0 && !list.findViewById<SwipeRefreshLayout>(R.id.listContainer).isRefreshing }
        // Returns the list screen together with its first row, the first workout shown.
        return list to rows.getChildAt(0)
    }

    @Test
    fun plansALibraryWorkoutOnTheFormsDate() {
        signIn("lia@example.com")
        addLibraryWorkout("Hill repeats")
        val (list, row) = openLibraryList()
        assertEquals("Hill repeats", row.findViewById<TextView>(R.id.mName).text.toString())
        row.findViewById<View>(R.id.btnLibraryApply).performClick()
        waitTicking { list.isFinishing }
        // A successful apply closes the list with RESULT_OK for the form.
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        val planned = api.getWorkoutListRx("USER", userKey, "2024-05-06", "2024-05-06", false, false).blockingFirst().data!!
        assertEquals(listOf("Hill repeats"), planned.map { it.name })
    }

    @Test
    fun asksForTheTargetOfAStructuredWorkoutAndKeepsIt() {
        signIn("tia@example.com")
        val key = addLibraryWorkout("Hill repeats")
        val builder = WorkoutBuilder()
        builder.targetOptions = RealmList<WorkoutBuilderObject>()
        // Two target options, pace and hr, both on the same running workout. Having more than one
        // is what makes the app ask which to use.
        for (target in listOf("pace", "hr")) builder.targetOptions!!.add(WorkoutBuilderObject().apply {
            name = "6 x hill"; sport = "running"; this.target = target; steps = RealmList()
        })
        api.workoutLibraryBuilderSave(key, "USER", userKey, WorkoutBuilderSaveRequest(builder)).blockingFirst()
        val (list, row) = openLibraryList()
        row.findViewById<View>(R.id.btnLibraryApply).performClick()
        // Choosing Heart rate must pick the hr option.
        tapDialogText("Heart rate")
        waitTicking { list.isFinishing }
        val running = api.athleteBuilderSettings(userKey).blockingFirst().data!!.first { it.sport == "running" }
        // The choice is saved as the running sport's only target preference.
        assertEquals(listOf("hr"), running.targetPreferences!!.targets!!.toList())
        val planned = api.getWorkoutListRx("USER", userKey, "2024-05-06", "2024-05-06", false, false).blockingFirst().data!!
        assertEquals(listOf("Hill repeats"), planned.map { it.name })
    }

    @Test
    fun renamesALibraryWorkout() {
        signIn("ed@example.com")
        val key = addLibraryWorkout("Hill repeats")
        val (list, row) = openLibraryList()
        row.findViewById<View>(R.id.btnLibraryEdit).performClick()
        val edit = next(list, LibraryWorkoutEditActivity::class.java)
        val name = edit.findViewById<EditText>(R.id.workoutNameValue)
        waitTicking { name.text.toString() == "Hill repeats" }
        name.setText("Long hills")
        edit.findViewById<View>(R.id.actionApply).performClick()
        waitTicking { edit.isFinishing }
        val stored = api.workoutLibraryWorkoutList(null).blockingFirst().data!!
        // The same key with the new name shows the workout was renamed in place, not added again.
        assertEquals(listOf(key to "Long hills"), stored.map { it.key to it.name })
    }

    @Test
    fun searchMatchesNamesAndShowsWhenNothingMatches() {
        signIn("sol@example.com")
        addLibraryWorkout("Hill repeats")
        addLibraryWorkout("Easy miles")
        val (list, _) = openLibraryList()
        val rows = list.findViewById<RecyclerView>(R.id.listView)
        list.findViewById<View>(R.id.actionSearchWorkouts).performClick()
        list.findViewById<EditText>(R.id.searchView).setText("HILL")
        // Upper-case HILL matches Hill repeats, so the search ignores case, and Easy miles is
        // filtered out.
        waitTicking { rows.childCount == 1 }
        assertEquals("Hill repeats", rows.getChildAt(0).findViewById<TextView>(R.id.mName).text.toString())
        list.findViewById<EditText>(R.id.searchView).setText("tempo")
        waitTicking { rows.childCount == 0 }
        // With no match, the empty-result notice shows instead of rows.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.noWorkoutsFound).visibility)
    }

    @Test
    fun copiesALibraryWorkoutUnderACopyName() {
        signIn("cy@example.com")
        val key = addLibraryWorkout("Hill repeats")
        val (list, row) = openLibraryList()
        row.findViewById<View>(R.id.btnLibraryCopy).performClick()
        val edit = next(list, LibraryWorkoutEditActivity::class.java)
        // The copy form opens with the name prefixed by [Copy].
        waitTicking { edit.findViewById<EditText>(R.id.workoutNameValue).text.toString() == "[Copy] Hill repeats" }
        edit.findViewById<View>(R.id.actionApply).performClick()
        waitTicking { edit.isFinishing }
        val stored = api.workoutLibraryWorkoutList(null).blockingFirst().data!!
        assertEquals(listOf("Hill repeats", "[Copy] Hill repeats"), stored.map { it.name })
        // The original keeps its key and lists first; the copy is a new workout after it.
        assertEquals(key, stored[0].key)
    }

    @Test
    fun deletesALibraryWorkoutAfterConfirming() {
        signIn("del@example.com")
        addLibraryWorkout("Hill repeats")
        val (list, row) = openLibraryList()
        row.findViewById<View>(R.id.btnLibraryEdit).performClick()
        val edit = next(list, LibraryWorkoutEditActivity::class.java)
        waitTicking { edit.findViewById<EditText>(R.id.workoutNameValue).text.toString() == "Hill repeats" }
        edit.findViewById<View>(R.id.actionRemove).performClick()
        tapDialogText("Delete")
        waitTicking { edit.isFinishing }
        // After confirming, the library holds no workouts at all.
        assertEquals(listOf<String>(), api.workoutLibraryWorkoutList(null).blockingFirst().data!!.map { it.name })
    }

}
