/*
 * Walks the pain and injury report from the quick-complete screen of a planned run: the report
 * activity, a body point's details page, and back. It then checks the pain records and the profile
 * gender the server keeps. Robolectric does not deliver activity results by itself, so each flow
 * hands the details page's result code and intent to the report with receiveResult before backing
 * out. The last test only queries PainPointsRepository.
 */
package com.bradetia.FinalSurge.workouts

import android.view.View
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.UI.activities.PainInjuryReport.PainInjuryPointDetailsActivity
import com.bradetia.FinalSurge.UI.activities.PainInjuryReport.PainInjuryReportActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.QuickWorkoutCompleteActivity
import com.bradetia.FinalSurge.models.PainPointRecordSave
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.PainPointsRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.requestModels.PainPointsBulkSaveRequest
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PainInjuryReportTest : ServerTest() {

    /** Saves a planned half-hour run on the server stand-in; returns its key. */
    private fun plannedRun(api: UserApiService, userKey: String): String {
        // Every run gets the same date and a planned duration of 1800 seconds, half an hour; the
        // key comes from the save response and is non-null by assertion.
        val request = SaveWorkoutRequest(DateUtils.getDateFromShortDateString("2024-05-06T00:00:00"))
        request.activity!!.setActivityType("1", "Run")
        request.activity!!.plannedDuration = 1800.0
        return api.saveWorkout("USER", userKey, request).blockingFirst().newWorkoutKey!!
    }

    @Test
    fun reportsPainOnABodyPointWhenCompletingAWorkout() {
        signIn("pat@example.com")
        // This test expects the advisory dialog and sets the flag true; the second test sets it
        // false and never accepts an advisory.
        Helpers.showPainInjuryAgreement = true
        val api = ServiceGenerator().userApi
        val userKey = AppConfig.preferencesService.currentUserKey!!
        val key = plannedRun(api, userKey)
        // The calendar keeps the workouts it shows; the quick-complete screen reads them from there.
        WorkoutRepository().saveWorkout(api.workout(key, "USER", userKey).blockingFirst().data!!)

        val complete = Robolectric.buildActivity(QuickWorkoutCompleteActivity::class.java,
            QuickWorkoutCompleteActivity.intentToCompleteWorkout(RuntimeEnvironment.getApplication(), key, userKey, "USER")).setup().get()
        complete.findViewById<View>(R.id.pain_injury_title).performClick()
        val report = next(complete, PainInjuryReportActivity::class.java)

        // No gender in the profile yet: the screen asks for it, then for the medical advisory.
        tapDialogText("Male")
        waitTicking { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.mConfirmAccept) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mConfirmAccept).performClick()
        // The point views are found by tag, so the report must have drawn point 1 before it can be
        // tapped.
        waitTicking { report.window.decorView.findViewWithTag<View>("point_1") != null }
        report.window.decorView.findViewWithTag<View>("point_1").findViewById<View>(R.id.pointContainer).performClick()

        val details = next(report, PainInjuryPointDetailsActivity::class.java)
        // The user drags the pain level to its top.
        val level = details.findViewById<SingleSliderBar>(R.id.painLevelBar)
        // The listener is called directly with the bar's max value and fromUser true, as a drag to
        // the end would; the stored level must later equal the bar's effortValue after this call.
        shadowOf(level).onSeekBarChangeListener.onProgressChanged(level, level.max, true)
        details.findViewById<View>(R.id.actionSave).performClick()
        waitTicking { details.isFinishing }
        val result = shadowOf(details)
        // The intent comes from the report's queue of activities started for a result, and the
        // details page's result is replayed against it.
        shadowOf(report).receiveResult(shadowOf(report).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
        report.onBackPressed()
        waitTicking { report.isFinishing }

        complete.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitTicking { complete.isFinishing }
        val stored = api.workout(key, "USER", userKey).blockingFirst().data!!.painPointRecords!!
        // The records must hold exactly one entry: point 1 with the slider's level.
        assertEquals(listOf(1 to level.effortValue), stored.map { it.painPoint!!.id to it.painLevel })
        assertEquals("Male", api.getUserProfileRx(userKey).blockingFirst().data!!.genderString)
    }

    @Test
    fun removesAReportedPointWhenCompletingAgain() {
        signIn("rae@example.com")
        val api = ServiceGenerator().userApi
        val userKey = AppConfig.preferencesService.currentUserKey!!
        val key = plannedRun(api, userKey)
        // The record for point 1 is stored on the server before the workout is copied into the
        // repository, so the complete screen starts with that point already reported.
        api.painPointRecordBulkSave(PainPointsBulkSaveRequest(key, listOf(), listOf(PainPointRecordSave(null, null, null, 1, key, 2, 0, 100, 0, null, false)))).blockingFirst()
        WorkoutRepository().saveWorkout(api.workout(key, "USER", userKey).blockingFirst().data!!)
        Helpers.showPainInjuryAgreement = false

        val complete = Robolectric.buildActivity(QuickWorkoutCompleteActivity::class.java,
            QuickWorkoutCompleteActivity.intentToCompleteWorkout(RuntimeEnvironment.getApplication(), key, userKey, "USER")).setup().get()
        complete.findViewById<View>(R.id.pain_injury_title).performClick()
        val report = next(complete, PainInjuryReportActivity::class.java)
        tapDialogText("Female")
        waitTicking { report.window.decorView.findViewWithTag<View>("point_1") != null }
        report.window.decorView.findViewWithTag<View>("point_1").findViewById<View>(R.id.pointContainer).performClick()
        val details = next(report, PainInjuryPointDetailsActivity::class.java)
        details.findViewById<View>(R.id.actionRemove).performClick()
        waitTicking { details.isFinishing }
        // The remove result goes back the same way as the save result in the first test.
        shadowOf(report).receiveResult(shadowOf(report).nextStartedActivityForResult.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        report.onBackPressed()
        waitTicking { report.isFinishing }

        complete.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitTicking { complete.isFinishing }
        // An empty list, not a null one, is expected after the removal.
        assertEquals(listOf<Any>(), api.workout(key, "USER", userKey).blockingFirst().data!!.painPointRecords!!.toList())
    }

    @Test
    fun aPainPointThatIsNotStoredIsNotFound() {
        // No point is stored under this id here, and the lookup must give null rather than throw.
        assertNull(PainPointsRepository().getPainPointById(999))
    }
}
