/*
 * Turns off the refresh indicator when the link preview query completes.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import io.reactivex.functions.Action

internal class OpenGraphCompleteAction(private val task: UrlParseTask) : Action {
    override fun run() {
        task.activity.setRefresh(false)
    }
}
