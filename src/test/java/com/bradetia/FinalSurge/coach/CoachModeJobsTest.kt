/*
 * Drives the main screen of a signed-in coach through taps. It checks how coach view, the
 * subscription and the chosen athlete or team change AppConfig, the bottom tabs and the current
 * scope. Setup, taps and waits come from CoachJobsBase, and each check on server data goes through
 * waitFor before it is asserted.
 */
package com.bradetia.FinalSurge.coach

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.AthletesAndTeams.AthletesFragment
import com.bradetia.FinalSurge.UI.fragments.AthletesAndTeams.TeamCalendarFragment
import com.bradetia.FinalSurge.UI.fragments.Main.MoreFragment
import com.bradetia.FinalSurge.UI.fragments.Main.VitalsFragment
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.util.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.Duration
import java.time.Instant
import java.time.LocalDate

class CoachModeJobsTest : CoachJobsBase() {

    /** A paid coach switches to coach view from More; the athletes tab appears, and switching back removes it. */
    @Test
    fun coachSwitchesViewFromMore() {
        // The extra hour keeps the time left above three whole days while the test runs, so the
        // header reads 3 rather than 2.
        val main = coach(paid = true, until = Instant.now().plus(Duration.ofDays(3)).plus(Duration.ofHours(1)).toString())
        // The More header tells the days left of a subscription ending within a week.
        assertNotNull(shown(tab<MoreFragment>(main, R.id.action_more).requireView(), "Expires in 3 days"))
        tapMoreRow(main, "View as coach")
        // Both the mode flag and the new bottom tab must appear; tabs are found by their menu id.
        waitFor { AppConfig.isCoachModeActive() && main.findViewById<View>(R.id.action_athletes) != null }
        // Fragments are tagged with their tab's menu id as a string.
        waitFor { main.supportFragmentManager.findFragmentByTag(R.id.action_athletes.toString())?.isVisible == true }
        // The athletes tab loads the team's athletes: wait until it tells there are none yet.
        waitFor { athletesTeams(main).view?.findViewById<View>(R.id.noAthletes)?.visibility == View.VISIBLE }
        tapMoreRow(main, "View as athlete")
        waitFor { !AppConfig.isCoachModeActive() }
        assertNull(main.findViewById<View>(R.id.action_athletes))
    }

    /** Unpaid: the subscription check holds the coach to athlete view. */
    @Test
    fun unpaidCoachStaysInAthleteView() {
        val main = coach(paid = false)
        tapMoreRow(main, "View as coach")
        // There is no wait here: the mode must already be off right after the tap.
        assertFalse(AppConfig.isCoachModeActive())
        assertNull(main.findViewById<View>(R.id.action_athletes))
        // The athlete's social wall tab remains.
        assertNotNull(main.findViewById<View>(R.id.action_social_wall))
    }

    /** The coach taps an athlete of the team; the app takes that athlete's scope, opens the calendar and shows the athlete's vitals. */
    @Test
    fun coachPicksAnAthlete() {
        val main = coach(paid = true)
        coachWithAthlete(main)
        // Page 0 of the athletes-and-teams pager holds the athlete list.
        val athletes = athletesTeams(main).adapter!!.getItem(0) as AthletesFragment
        val athleteKey = server.userKey(athleteEmail)
        // A day with 777 steps is stored for the athlete first, so the vitals check passes only on
        // that athlete's data.
        call("/DailyVitalsUpdate?user_key=$athleteKey", """{"date":"${LocalDate.now()}T00:00:00","steps":777}""")
        tapText(athletes.requireView(), "Abe Runner")
        waitFor { main.currentScopeKey == athleteKey }
        assertEquals(athleteKey, AppConfig.selectedCoachAthlete.userKey)
        // The workout list tab is shown after the pick.
        assertTrue(main.supportFragmentManager.findFragmentByTag(R.id.action_workout_list.toString())!!.isVisible)
        // The vitals tab now shows the athlete's days.
        val vitals = tab<VitalsFragment>(main, R.id.action_vitals)
        waitFor { shown(vitals.requireView(), "777") != null }
    }

    /** The coach opens a team calendar from the second page; the app takes the team scope. */
    @Test
    fun coachOpensTeamCalendar() {
        val main = coach(paid = true)
        val team = coachWithAthlete(main)
        val teams = athletesTeams(main)
        // Page 1 holds the team calendars.
        teams.setViewPagerItem(1)
        val calendars = teams.adapter!!.getItem(1) as TeamCalendarFragment
        // Waiting for exactly one row makes sure the team's calendar is listed before its name is
        // tapped.
        waitFor { calendars.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        tapText(calendars.requireView(), "Harriers")
        // Both the scope type and its key must switch to the team.
        waitFor { main.currentScope == Scope.TEAM_MODE && main.currentScopeKey == team }
        assertEquals(team, AppConfig.selectedCoachTeam.teamKey)
    }
}
