package com.bradetia.FinalSurge.models

/**
 * Global mutable mode labels; athlete and coach both hold USER.
 */
object Scope
{
    var ATHLETE_MODE = "USER"
    var COACH_MODE = "USER"
    var TEAM_MODE = "TEAM"

    var PLAN_MODE = "PLAN"
}
