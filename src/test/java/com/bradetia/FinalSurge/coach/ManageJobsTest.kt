/*
 * Drives the coach's athlete and team management screens end to end and checks each change against
 * the server's own lists. Every test starts in manage, which signs in a paid coach with one
 * athlete and opens the athletes screen or the teams screen from the athletes tab's menu. The test
 * then works that screen through its add, edit and delete sheets and child screens. rows and
 * loading read the state of the screen's list, and athletesOnServer and call read back what the
 * server stored, so each UI step is followed by a wait on the list and an assertion on the server.
 */
package com.bradetia.FinalSurge.coach

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.AthletesAndTeams.EditAthleteActivity
import com.bradetia.FinalSurge.UI.activities.AthletesAndTeams.EditTeamActivity
import com.bradetia.FinalSurge.UI.activities.AthletesAndTeams.ManageAthletesActivity
import com.bradetia.FinalSurge.UI.activities.AthletesAndTeams.ManageTeamsActivity
import com.bradetia.FinalSurge.UI.activities.AthletesAndTeams.SaveAthleteActivity
import com.bradetia.FinalSurge.UI.activities.AthletesAndTeams.SaveTeamActivity
import com.bradetia.FinalSurge.views.Chips.ChipsView
import org.junit.Assert.assertEquals
import org.junit.Test

class ManageJobsTest : CoachJobsBase() {

    /** Signs a paid coach with one athlete in, opens the athletes tab's menu and picks one of its two manage actions; returns the screen it opens. */
    private fun <T : Activity> manage(action: String, screen: Class<T>): T {
        val main = coach(paid = true)
        coachWithAthlete(main)
        // The more button sits in the athletes tab's toolbar, and the sheet it opens lists the two
        // manage actions that tapText then picks by label.
        tap(athletesTeams(main).requireView().findViewById(R.id.toolbar_action_more))
        tapText(openDialog(main).requireView(), action)
        // next returns the screen that the pick started, typed as the class that was passed in.
        return next(main, screen)
    }

    /**
     * Counts the adapter's items, not the rows laid out, and reads 0 while no adapter is set, so a
     * wait on a count also covers a list that has not loaded yet.
     */
    private fun rows(activity: FragmentActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0

    /** Whether the screen's list is still loading: its refresh spinner turns. */
    private fun loading(activity: FragmentActivity) = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing

    /** The coach's athletes on the server as (email, status). */
    private fun athletesOnServer() = call("/AthleteList?mine_only=false").getAsJsonArray("data")
        .map { it.asJsonObject["email"].asString to it.asJsonObject["status"].asString }.toMap()

    /** The coach invites an athlete by e-mail (an address that is no e-mail makes no chip), counted against the quota that the subscription info gives. */
    @Test
    fun coachInvitesAnAthlete() {
        val list = manage("Manage athletes", ManageAthletesActivity::class.java)
        // Both conditions are needed: the seeded athlete shows, and no reload is still running
        // that could replace the list while the test taps.
        waitFor { rows(list) == 1 && !loading(list) }
        tap(list.findViewById(R.id.add_athlete))
        forResult(list, SaveAthleteActivity::class.java) { add ->
            waitFor { add.findViewById<TextView>(R.id.athletesLeftCounter).text.toString() == "1/100" }
            val chips = add.findViewById<ChipsView>(R.id.chips)
            // The chips view holds its own text field among its children; single fails unless
            // there is exactly one.
            val input = (0 until chips.childCount).map { chips.getChildAt(it) }.filterIsInstance<EditText>().single()
            // The trailing comma ends the entry, but with no dot after the at sign it makes no
            // chip, so the count stays 0.
            input.setText("bea@example,")
            assertEquals(0, chips.chips.size)
            input.setText("bea@example.com,")
            assertEquals(1, chips.chips.size)
            // The chip counts as a pending invite: 1 seeded plus 1 typed gives 2 of 100.
            assertEquals("2/100", add.findViewById<TextView>(R.id.athletesLeftCounter).text.toString())
            add.findViewById<EditText>(R.id.invitation_message).setText("Join my team")
            tap(add.findViewById(R.id.toolbar_action_add))
        }
        // The invitee is listed beside the seeded athlete, and on the server its status reads
        // Invite.
        waitFor { rows(list) == 2 }
        assertEquals("Invite", athletesOnServer()["bea@example.com"])
    }

    /** The coach marks an athlete inactive, then removes the athlete. */
    @Test
    fun coachEditsAndRemovesAnAthlete() {
        val list = manage("Manage athletes", ManageAthletesActivity::class.java)
        waitFor { rows(list) == 1 && !loading(list) }
        // Tapping the athlete's name opens a sheet of actions for that row.
        tapText(list.findViewById(R.id.recyclerView), "Abe Runner")
        tapText(openDialog(list).requireView(), "Edit")
        forResult(list, EditAthleteActivity::class.java) { edit ->
            tap(edit.findViewById(R.id.markInactive))
            tap(edit.findViewById(R.id.toolbar_action_add))
        }
        // The wait is on the server, because the edit screen closing does not mean that the save
        // has reached it.
        waitFor { athletesOnServer()[athleteEmail] == "Inactive" }
        // The list loads again after the edit.
        waitFor { !loading(list) }
        tapText(list.findViewById(R.id.recyclerView), "Abe Runner")
        tapText(openDialog(list).requireView(), "Delete")
        // The first Delete picks the action, and the second confirms it in a new sheet.
        tapText(openDialog(list).requireView(), "Delete")
        waitFor { rows(list) == 0 }
        // A removed athlete is gone from the server list rather than kept under another status.
        assertEquals(null, athletesOnServer()[athleteEmail])
    }

    /** The coach adds a team, renames it and deletes it. */
    @Test
    fun coachManagesTeams() {
        val teams = manage("Manage teams", ManageTeamsActivity::class.java)
        tap(teams.findViewById(R.id.add_team))
        forResult(teams, SaveTeamActivity::class.java) { add ->
            add.findViewById<EditText>(R.id.mEdit_text).setText("Striders")
            tap(add.findViewById(R.id.toolbar_action_add))
        }
        // Two teams: the one the account already had, Harriers in the later assertions, and the
        // new one.
        waitFor { rows(teams) == 2 }
        tapText(teams.findViewById(R.id.recyclerView), "Striders")
        tapText(openDialog(teams).requireView(), "Edit")
        forResult(teams, EditTeamActivity::class.java) { edit ->
            edit.findViewById<EditText>(R.id.mEdit_text).setText("Night Striders")
            tap(edit.findViewById(R.id.toolbar_action_add))
        }
        // shown looks among the rows on screen, so the wait ends once the list has redrawn with
        // the new name.
        waitFor { shown(teams.findViewById(R.id.recyclerView), "Night Striders") != null }
        // Compared as a set because the server's order is not checked here; the rename replaced
        // the old name rather than adding a team.
        assertEquals(setOf("Harriers", "Night Striders"), call("/TeamList").getAsJsonArray("data").map { it.asJsonObject["team_name"].asString }.toSet())
        tapText(teams.findViewById(R.id.recyclerView), "Night Striders")
        tapText(openDialog(teams).requireView(), "Delete")
        tapText(openDialog(teams).requireView(), "Delete")
        waitFor { rows(teams) == 1 }
        // After the delete only the team that was there before remains.
        assertEquals(listOf("Harriers"), call("/TeamList").getAsJsonArray("data").map { it.asJsonObject["team_name"].asString })
    }
}
