/*
 * Holds a selected team's key, calendar name and picture URL; the no-argument constructor leaves
 * all three null for later assignment.
 */
package com.bradetia.FinalSurge.models

class CoachSelectedTeam {

    var teamKey: String? = null
    var teamCalendarName: String? = null
    var teamPictureUrl: String? = null

    constructor(teamKey: String, teamCalendarName: String, teamPictureUrl: String) {
        this.teamKey = teamKey
        this.teamCalendarName = teamCalendarName
        this.teamPictureUrl = teamPictureUrl
    }

    constructor()


}
