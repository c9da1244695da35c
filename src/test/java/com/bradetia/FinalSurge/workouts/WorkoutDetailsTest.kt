/*
 * Robolectric tests that drive the workout details screen against a test server and check what it
 * shows and does. Most tests sign in, save a workout through the app's own userApi, open the
 * screen and wait for it to load, then read its views or tap its tabs, menu or chat. Some tests
 * also put a lap track, gear or a structured workout on the server before opening the screen.
 * Results that outlast the screen, such as a delete, a merge or a posted comment, are read back
 * from the server with blocking calls. Two tests touch no server: one pages through
 * CacheFragmentPagerStateAdapter in a bare activity, and the other round-trips an attachment
 * through a Parcel.
 */
package com.bradetia.FinalSurge.workouts

import android.app.Activity
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.UI.activities.Workouts.AddWorkoutActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutMergeActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.models.WorkoutAttachment
import com.bradetia.FinalSurge.models.WorkoutAttachmentTag
import com.bradetia.FinalSurge.models.WorkoutBuilder
import com.bradetia.FinalSurge.models.WorkoutBuilderObject
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.requestModels.SaveActivity
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.requestModels.SaveZoneInfo
import com.bradetia.FinalSurge.requestModels.WorkoutBuilderSaveRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.github.bassaer.chatmessageview.views.ChatView
import com.google.android.material.tabs.TabLayout
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class WorkoutDetailsTest : ServerTest() {

    /** Saves a workout of the signed-in user through the app's own service and returns its key. */
    private fun saveWorkout(name: String, plannedMiles: Double?, doneSeconds: Double?, done: SaveActivity.() -> Unit = {}): String {
        // Every workout here falls on this one day, which the delete and merge tests later list to
        // see what the server kept.
        val request = SaveWorkoutRequest(DateUtils.getDateFromShortDateString("2024-05-06T00:00:00"))
        request.name = name
        // The request must come with an activity already made; the !! fails the test at once if it
        // does not.
        request.activity!!.setActivityType("1", "Run")
        request.activity!!.plannedAmount = plannedMiles
        request.activity!!.plannedAmountType = "mi"
        request.activity!!.duration = doneSeconds
        // The test's own block runs after the defaults, so it can add or override fields, e.g. a
        // distance of 9.4 km and heart-rate zones on the long run.
        request.activity!!.done()
        // blockingFirst waits for the server's answer, so the workout exists before any screen
        // opens; a reply without a key fails the test here.
        return ServiceGenerator().userApi.saveWorkout("USER", AppConfig.preferencesService.currentUserKey, request).blockingFirst().newWorkoutKey!!
    }

    /** Opens the details with the intent a tap on the workout's calendar card sends (tab 4: its comments icon); returns its controller. */
    private fun detailsScreen(key: String, tab: Int = 0): ActivityController<WorkoutDetailsActivity> {
        val userKey = AppConfig.preferencesService.currentUserKey
        // setup() takes the activity through create, start, resume and visible, so the screen is
        // live and has begun loading when it returns; the controller is kept so a test can later
        // drive it through stop and restart.
        return Robolectric.buildActivity(WorkoutDetailsActivity::class.java,
            WorkoutDetailsActivity.intentToOpenDetails(RuntimeEnvironment.getApplication(), key, "USER", userKey, tab, 1, arrayOf(key))).setup()
    }

    private fun openDetails(key: String, tab: Int = 0): WorkoutDetailsActivity = detailsScreen(key, tab).get()

    /**
     * The title must equal one of a TabView's texts; first throws if no tab matches.
     */
    private fun tab(details: WorkoutDetailsActivity, title: String) =
        views(details.findViewById(R.id.topTabLayout)).first { it is TabLayout.TabView && title in it.texts() }.performClick()

    @Test
    fun showsTheSummaryOfASavedWorkout() {
        signIn("tess@example.com")
        val key = saveWorkout("Tempo run", 5.0, 2700.0)
        val details = openDetails(key)
        // The workout loads after the screen is set up, so the other views are read only once its
        // name is bound.
        waitFor { details.findViewById<TextView>(R.id.preview_name)?.text == "Tempo run" }
        assertEquals("5.00", details.findViewById<TextView>(R.id.planned_distance).text.toString())
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.preview_versus_info).visibility)
    }

    @Test
    fun showsTheTrackOfACompletedRunOnItsTabs() {
        signIn("ivy@example.com")
        val userKey = AppConfig.preferencesService.currentUserKey!!
        // Zone times must name the user's Run zone set, so its key is fetched first; first fails
        // the test if the user has none.
        val runZones = ServiceGenerator().userApi.zoneList(userKey, null, null, null).blockingFirst().data!!.first { it.activityTypeName == "Run" }
        val key = saveWorkout("Long run", null, 2880.0) {
            amount = 9.4
            amountType = "km"
            hrAvg = 152
            // The zone times, 1800 s + 1080 s, add up to the run's 2880 s.
            hrZoneInfo = SaveZoneInfo(runZones.key).apply { zoneTime2 = 1800.0; zoneTime3 = 1080.0 }
        }
        // What a watch uploads with the run: two laps (5 km in 25:30, 4.4 km in 22:30) and the points of its track.
        server.setTrack(key, """[{"number":1,"amount":5.0,"amount_type":"km","duration":1530,"hr_avg":148},
            {"number":2,"amount":4.4,"amount_type":"km","duration":1350,"hr_avg":156}]""",
            """[{"ln":1,"ss":0,"d":0,"lat":40.0,"lon":-105.0,"hr":140,"s":3.2,"a":1600},
            {"ln":2,"ss":1530,"d":5000,"lat":40.03,"lon":-105.02,"hr":152,"s":3.3,"a":1620},
            {"ln":2,"ss":2880,"d":9400,"lat":40.06,"lon":-105.04,"hr":160,"s":3.26,"a":1610}]""")
        val details = openDetails(key)
        waitFor { details.findViewById<TextView>(R.id.preview_name)?.text == "Long run" }
        // Pace is per mile: 9.4 km is about 5.84 mi, and 2880 s / 5.84 mi is about 493 s, which
        // shows as 8:13.
        assertEquals("8:13", details.findViewById<TextView>(R.id.completed_pace).text.toString())
        // A tab opens on a tap on its title (its TabView takes taps in performClick, with no listener for tapText to find).
        tab(details, "Laps")
        waitTicking { true }
        // Each row has six cells, the last one empty. Lap 1 is 5 km ≈ 3.107 mi in 1530 s, giving
        // 8:12; lap 2 is 4.4 km ≈ 2.734 mi in 1350 s, giving 8:13. The total row shows 48:00 and
        // 152, which is both the saved average and the time-weighted lap mean, rounded.
        assertEquals(listOf("1", "5.0", "25:30", "8:12", "148", "", "2", "4.40", "22:30", "8:13", "156", "", "Total", "9.40", "48:00", "8:13", "152", ""),
            details.findViewById<View>(R.id.laps_list).texts())
        // The charts tab, kept alive beside the others, has loaded the statistics and drawn the zones.
        waitFor { details.findViewById<ViewGroup>(R.id.data_zones_hr).childCount == 1 }
        tab(details, "Map")
        // The map's own summary repeats the totals: 9.40 for distance, 48:00 for time, and the
        // same 8:13 pace in the speed field.
        waitFor { details.findViewById<TextView>(R.id.info_distance).text == "9.40" }
        assertEquals("48:00", details.findViewById<TextView>(R.id.info_duration).text.toString())
        assertEquals("8:13", details.findViewById<TextView>(R.id.info_speed).text.toString())
        tab(details, "Charts")
        waitTicking { true }
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.data_charts).visibility)
        // containsAll ignores order and any other texts in the charts view.
        assertTrue(details.findViewById<View>(R.id.data_charts).texts().containsAll(listOf("Pace", "Heart rate", "Elevation")))
    }

    @Test
    fun chartsARunWhoseFirstLapHasNoDistance() {
        signIn("lee@example.com")
        // 8 km in 2400 s: the 600 s first lap plus the 1800 s second lap.
        val key = saveWorkout("Warm-up and run", null, 2400.0) { amount = 8.0; amountType = "km" }
        // A first lap timed only (no distance, so no pace unit), then a measured one.
        server.setTrack(key, """[{"number":1,"duration":600},{"number":2,"amount":8.0,"amount_type":"km","duration":1800}]""",
            """[{"ln":1,"ss":0,"d":0,"lat":40.0,"lon":-105.0,"hr":120,"s":2.0},
            {"ln":2,"ss":600,"d":1200,"lat":40.01,"lon":-105.0,"hr":150,"s":4.4},
            {"ln":2,"ss":2400,"d":9200,"lat":40.05,"lon":-105.01,"hr":158,"s":4.5}]""")
        val details = openDetails(key)
        waitFor { details.findViewById<TextView>(R.id.preview_name)?.text == "Warm-up and run" }
        // The map draws the track and hands its points to the charts.
        tab(details, "Map")
        waitFor { details.findViewById<TextView>(R.id.info_distance).text == "8.00" }
        tab(details, "Charts")
        // The charts show only after the map has handed over the points, so the wait is on their
        // visibility.
        waitTicking { details.findViewById<View>(R.id.data_charts).visibility == View.VISIBLE }
        // Reaching this line means the lap without a pace unit did not stop the charts; only the
        // heart-rate title is checked.
        assertTrue(details.findViewById<View>(R.id.data_charts).texts().contains("Heart rate"))
    }

    @Test
    fun showsZonesWithNoTimeInThemAsZeroPercent() {
        signIn("zed@example.com")
        val userKey = AppConfig.preferencesService.currentUserKey!!
        val runZones = ServiceGenerator().userApi.zoneList(userKey, null, null, null).blockingFirst().data!!.first { it.activityTypeName == "Run" }
        val key = saveWorkout("Warm-up jog", null, 60.0) {
            hrAvg = 95
            // Both zones are 0 s, so there is no time to share out among the zones.
            hrZoneInfo = SaveZoneInfo(runZones.key).apply { zoneTime1 = 0.0; zoneTime2 = 0.0 }
        }
        val details = openDetails(key)
        waitFor { details.findViewById<TextView>(R.id.preview_name)?.text == "Warm-up jog" }
        // One child means the zone view has been built; only then can its labels be read.
        waitFor { details.findViewById<ViewGroup>(R.id.data_zones_hr).childCount == 1 }
        // No time in any zone shows each zone at 0%.
        assertNotNull(shown(details.findViewById(R.id.data_zones_hr), "0%"))
    }

    /** Saves a structured workout of one option for the workout, as the editor does. */
    private fun saveBuilder(key: String, name: String) {
        val option = WorkoutBuilderObject()
        option.name = name
        option.sport = "running"
        option.target = "pace"
        // An option with an empty step list still has to show its name and chart.
        option.steps = RealmList()
        val builder = WorkoutBuilder()
        builder.targetOptions = RealmList<WorkoutBuilderObject>().apply { add(option) }
        // This blocks until the builder is saved, so a screen opened or resumed afterwards can
        // find it.
        ServiceGenerator().userApi.workoutBuilderSave(key, "USER", AppConfig.preferencesService.currentUserKey, WorkoutBuilderSaveRequest(builder)).blockingFirst()
    }

    @Test
    fun showsTheStructuredWorkoutOfAPlannedWorkout() {
        signIn("bo@example.com")
        val key = saveWorkout("Hills", 5.0, null)
        saveBuilder(key, "6 x hill")
        val details = openDetails(key)
        // The wait is on the builder's own name, because the workout's name alone would not show
        // that the builder has loaded.
        waitTicking { details.findViewById<TextView>(R.id.builder_name)?.text == "6 x hill" }
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.preview_builder).visibility)
        // Its page, with the chart of its steps, shows in the builder section.
        assertTrue(views(details.findViewById(R.id.preview_builder)).any { it.id == R.id.workoutBuilderChart && it.isShown })
    }

    @Test
    fun aStructuredWorkoutAddedInTheEditorShowsOnReturn() {
        signIn("cy@example.com")
        val key = saveWorkout("Hills", 5.0, null)
        val screen = detailsScreen(key)
        val details = screen.get()
        waitFor { details.findViewById<TextView>(R.id.preview_name)?.text == "Hills" }
        details.findViewById<View>(R.id.button_edit_planned).performClick()
        // Robolectric only records the start and the editor never runs, which is why the test
        // saves the builder itself next.
        assertEquals(AddWorkoutActivity::class.java.name, shadowOf(details).nextStartedActivity.component?.className)
        // The editor saves the steps the user adds; then the user comes back to the details.
        saveBuilder(key, "6 x hill")
        // Plays the return from the editor. The builder was saved while the screen was stopped, so
        // it shows only if the screen loads it again on restart or resume.
        screen.pause().stop().restart().start().resume()
        waitTicking { details.findViewById<TextView>(R.id.builder_name)?.text == "6 x hill" }
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.preview_builder).visibility)
    }

    @Test
    fun pagesScrolledOutOfReachStayInTheirPager() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Fragment pager adapters need a container with an id; with NO_ID the adapter throws when
        // the pager first updates.
        val pager = ViewPager(host).apply { id = View.generateViewId() }
        host.setContentView(pager)
        val adapter = CacheFragmentPagerStateAdapter(host.supportFragmentManager)
        (0..2).forEach { adapter.addFrag(Fragment(), it) }
        pager.adapter = adapter
        // Waits for layout so the pager has created its pages before the jumps.
        waitFor { pager.isLaidOut }
        // With the default off-screen limit of one, going to page 2 removes page 0, and coming
        // back to page 0 removes page 2.
        pager.setCurrentItem(2, false)
        pager.setCurrentItem(0, false)
        // The removed pages stay counted: all three are still in the adapter.
        assertEquals(3, adapter.count)
    }

    @Test
    fun postsACommentAndSkipsABlankOne() {
        signIn("cole@example.com")
        val key = saveWorkout("Easy run", 5.0, null)
        val details = openDetails(key, 4)
        waitFor { details.findViewById<ChatView>(R.id.chat_view) != null }
        // The tab loads the comments, and shows that there are none yet, before the user writes.
        waitFor { details.findViewById<View>(R.id.empty_data_view).visibility == View.VISIBLE }
        val chat = details.findViewById<ChatView>(R.id.chat_view)
        // Spaces only: the send must post nothing, which the server check below confirms.
        chat.inputText = "   "
        chat.mSendButton.performClick()
        chat.inputText = "Felt strong"
        chat.mSendButton.performClick()
        // Matches by prefix, so the row may show more than the message itself.
        waitFor { chat.texts().any { it.startsWith("Felt strong") } }
        val userKey = AppConfig.preferencesService.currentUserKey
        // Exactly one comment on the server proves the blank send was skipped, not just hidden.
        assertEquals(listOf("Felt strong"), ServiceGenerator().userApi.workoutComment("USER", userKey, key).blockingFirst().data!!.map { it.text })
        assertTrue(details.findViewById<View>(R.id.topTabLayout).texts().contains("Comments (1)"))
    }

    @Test
    fun showsDashesWhereAWorkoutHasNoPlannedValues() {
        signIn("una@example.com")
        // 0.0 mi counts as no planned distance, and no planned time is set.
        val key = saveWorkout("Unplanned jog", 0.0, 1800.0)
        val details = openDetails(key)
        waitFor { details.findViewById<TextView>(R.id.preview_name)?.text == "Unplanned jog" }
        // Each missing value shows as a single dash, while the completed 1800 s shows as a time.
        assertEquals("-", details.findViewById<TextView>(R.id.planned_distance).text.toString())
        assertEquals("-", details.findViewById<TextView>(R.id.planned_duration).text.toString())
        assertEquals("-", details.findViewById<TextView>(R.id.completed_distance).text.toString())
        assertNotEquals("-", details.findViewById<TextView>(R.id.completed_duration).text.toString())
    }

    @Test
    fun showsGearWhoseAlertHasNoUnitInMetres() {
        signIn("gil@example.com")
        val key = saveWorkout("Easy run", null, 1800.0) { setEquipment("g1", "Shoes") }
        // The server's gear record has distances but no unit field.
        server.setEquipment(key, """{"equipment_key":"g1","equipment_name":"Shoes","equipment_model":"Trail","equipment_distance":1500.0,"equipment_alert_distance":3000.0}""")
        val details = openDetails(key)
        waitFor { details.findViewById<TextView>(R.id.preview_name)?.text == "Easy run" }
        // Without a unit, the values show as given with m after them.
        assertEquals("1500.0 m", details.findViewById<TextView>(R.id.gear_progress_value).text.toString())
        assertEquals("3000.0 m", details.findViewById<TextView>(R.id.gear_progress_total).text.toString())
    }

    @Test
    fun reportsAWorkoutTheServerDoesNotHave() {
        signIn("max@example.com")
        val details = openDetails("no-such-workout")
        // The failure shows only as a toast, so the wait is on its text.
        waitFor { ShadowToast.getTextOfLatestToast() == "The workout was not found" }
        // No adapter on the pager means no tabs were built for the missing workout.
        assertNull(details.findViewById<ViewPager>(R.id.viewPager).adapter)
    }

    @Test
    fun deletesTheWorkoutFromItsMenu() {
        signIn("dan@example.com")
        val key = saveWorkout("Tempo run", 5.0, null)
        val details = openDetails(key)
        // The menu acts on the loaded workout, so the workout must be there before the tap.
        waitFor { details.workout != null }
        details.findViewById<View>(R.id.toolbar_action_more).performClick()
        tapDialogText("Delete")
        // The delete is confirmed in a second sheet.
        tapDialogText("Delete")
        waitTicking { details.isFinishing }
        val userKey = AppConfig.preferencesService.currentUserKey!!
        // An empty list for the workout's day shows that the server removed it.
        assertEquals(listOf<String>(), ServiceGenerator().userApi.getWorkoutListRx("USER", userKey, "2024-05-06", "2024-05-06", false, false).blockingFirst().data!!.map { it.key })
    }

    @Test
    fun mergesTheWorkoutFromItsMenu() {
        signIn("mia@example.com")
        // A planned workout on the same day, which the merge screen will offer.
        saveWorkout("Plan", 5.0, null)
        val key = saveWorkout("Done", null, 2700.0)
        val details = openDetails(key)
        waitFor { details.workout != null }
        details.findViewById<View>(R.id.toolbar_action_more).performClick()
        tapDialogText("Merge")
        // Merge starts WorkoutMergeActivity for a result; Robolectric records the start without
        // running it.
        waitTicking { shadowOf(details).peekNextStartedActivityForResult() != null }
        val started = shadowOf(details).nextStartedActivityForResult
        // Builds the merge screen from the recorded intent, as the system would have.
        val merge = Robolectric.buildActivity(WorkoutMergeActivity::class.java, started.intent).setup().get()
        val list = merge.findViewById<ViewGroup>(R.id.listView)
        // One row: the other workout of that day.
        waitTicking { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.clickable_view).performClick()
        waitTicking { true }
        list.getChildAt(0).findViewById<View>(R.id.btnMerge).performClick()
        waitTicking { shadowOf(merge).resultCode == Activity.RESULT_OK }
        // Hands the merge result back to the details screen, which then closes.
        shadowOf(details).receiveResult(started.intent, shadowOf(merge).resultCode, shadowOf(merge).resultIntent)
        waitTicking { details.isFinishing }
        val userKey = AppConfig.preferencesService.currentUserKey!!
        // One workout left for the day means the two were merged on the server.
        assertEquals(1, ServiceGenerator().userApi.getWorkoutListRx("USER", userKey, "2024-05-06", "2024-05-06", false, false).blockingFirst().data!!.size)
    }

    @Test
    fun anAttachmentKeepsItsTagsWhenPassedToTheAttachmentsScreen() {
        // The attachments screen gets its list in an intent, written to a parcel and read back.
        val parcel = Parcel.obtain()
        WorkoutAttachment("a1", tags = RealmList<WorkoutAttachmentTag>().apply { add(WorkoutAttachmentTag(1, "Drills")) }).writeToParcel(parcel, 0)
        // Rewinds to the start; without this, reading would begin past the written data.
        parcel.setDataPosition(0)
        assertEquals(listOf("Drills"), WorkoutAttachment.createFromParcel(parcel).tags?.map { it.getText() })
    }
}
