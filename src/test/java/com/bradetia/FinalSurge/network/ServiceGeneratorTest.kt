/*
 * Drives ServiceGenerator's two APIs against the server. The basic API registers Ann, reports
 * failure for a wrong password, and logs her in. The returned user is saved into XAppToken, and a
 * user API then saves a workout under her key and lists the same day to read it back by key, name,
 * activity type and completion.
 */
package com.bradetia.FinalSurge.network

import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.requestModels.LoginUser
import com.bradetia.FinalSurge.requestModels.RegisterUser
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceGeneratorTest : ServerTest() {

    @Test
    fun signsUpSignsInAndReadsBackASavedWorkout() {
        val basicApi = ServiceGenerator().basicApi
        assertTrue(basicApi.registerUser(RegisterUser("ann@example.com", "secret1", "Ann", "Lee", null)).blockingFirst().isSuccess)
        assertFalse(basicApi.login(LoginUser("ann@example.com", "wrong", "", "", "", "")).blockingFirst().isSuccess)
        val user = basicApi.login(LoginUser("ann@example.com", "secret1", "Google", "Robolectric", "Android", "device-1")).blockingFirst().data!!
        // The token is saved before any userApi call, so those calls run as Ann.
        XAppToken.sharedAppToken.saveToken(user)

        val userApi = ServiceGenerator().userApi
        // The workout date is 2024-05-06, the same day used as both start and end of the list
        // query below.
        val request = SaveWorkoutRequest(DateUtils.getDateFromShortDateString("2024-05-06T00:00:00"))
        request.name = "Easy run"
        request.activity!!.setActivityType("1", "Run")
        request.activity!!.duration = 3600.0
        val saved = userApi.saveWorkout("USER", user.userKey!!, request).blockingFirst()

        val workouts = userApi.getWorkoutListRx("USER", user.userKey!!, "2024-05-06", "2024-05-06", false, false).blockingFirst().data!!
        assertEquals(listOf(saved.newWorkoutKey), workouts.map { it.key })
        assertEquals("Easy run", workouts[0].name)
        assertEquals("Run", workouts[0].activities!!.first()!!.activityTypeName)
        assertEquals(1, workouts[0].workoutCompletion)
    }
}
