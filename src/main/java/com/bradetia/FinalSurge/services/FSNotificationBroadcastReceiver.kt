/*
 * Handles a broadcast carrying a notification's JSON payload. It parses the payload, builds an
 * activity PendingIntent from it and fires it, and may then cancel the notification group.
 * onReceive stores the NotificationManager in a field that checkNotificationCount reads later, so
 * that field only has a value after onReceive runs. getPendingIntent picks a target screen from
 * the payload's flags when isApplicationRunning finds one of this package's activities on top of a
 * running task; otherwise it routes everything through SplashActivity with the raw JSON as an
 * extra. Parse failures and a cancelled PendingIntent are caught and only printed.
 */
package com.bradetia.FinalSurge.services

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.UI.activities.Auth.SplashActivity
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxActivity
import com.bradetia.FinalSurge.UI.activities.Other.CoachInfoActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallPostDetailsActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.extensions.safeLet
import com.bradetia.FinalSurge.models.NotificationBase

import org.json.JSONException
import org.json.JSONObject

class FSNotificationBroadcastReceiver: BroadcastReceiver() {

    private var notificationManager: NotificationManager? = null

    override fun onReceive(context: Context, intent: Intent) {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Nothing happens without the "jsonObject" extra, and the group check below runs only when
        // both groupTag and groupId are present.
        val jsonObjectStr = intent.getStringExtra("jsonObject")
        val groupTag = intent.getStringExtra("groupTag")
        val groupId = intent.getStringExtra("groupId")
        jsonObjectStr?.let {
            try {
                val jsonObj = JSONObject(jsonObjectStr)
                try {
                    val pendingIntent = getPendingIntent(context, jsonObj)
                    pendingIntent.send()
                    // This is reached only after send() succeeds, so a CanceledException skips the
                    // group check.
                    groupTag.safeLet(groupId) { tag, id ->
                        checkNotificationCount(tag, id)
                    }
                } catch (canceledException: PendingIntent.CanceledException) {
                    canceledException.printStackTrace()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Counts the active notifications whose tag equals groupTag, and cancels the notification with
     * that tag and groupId (as its integer id) when at most one is active. For example, two active
     * notifications tagged "x" are left alone, while one or none leads to cancel("x", id). If the
     * manager or its list is null, count stays 0 and the cancel still runs. Below API 23 it
     * returns at once, since activeNotifications exists only from M on.
     */
    private fun checkNotificationCount(groupTag: String, groupId: String) {
        var count = 0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        } else {
            notificationManager?.activeNotifications?.let {activeNotifications ->
                val groups = activeNotifications.filter { it.tag == groupTag }
                count = groups.count()
            }
            if (count > 1) {
                //do nothing
            } else {
                notificationManager?.cancel(groupTag, groupId.toInt())
            }

        }

    }

    private fun getPendingIntent(context: Context, jsonObject: JSONObject): PendingIntent {
        val isAppOpen = isApplicationRunning(context)
        val intent = if (isAppOpen) {
            // The payload is re-serialised and mapped to NotificationBase by Gson. The when
            // branches are tested in order, so the first matching flag decides the screen.
            val notificationBase = GsonBuilder().create().fromJson<NotificationBase>(jsonObject.toString(), NotificationBase::class.java)
            when {

                notificationBase.isGpsImportedWorkout ||  notificationBase.isWorkoutSavedOrUpdated ->{
                    WorkoutDetailsActivity.intentToOpenDetails(context, notificationBase)
                }

                notificationBase.isWorkoutComment -> {
                    WorkoutDetailsActivity.intentToOpenDetails(context, notificationBase.workoutKey, notificationBase.scope, notificationBase.scopeKey, 4)
                }
                notificationBase.isAcceptCoachingInvitation -> {
                   CoachInfoActivity.intentToOpen(context, notificationBase.coachKey)
                }
                notificationBase.isMailboxMessageReceived || notificationBase.isMailboxMessageReplyReceived -> {
                    // mailboxMessageKey must be non-null here, or !! throws NullPointerException.
                    MailboxActivity.getLaunchMailboxScreenIntent(context, notificationBase.mailboxMessageKey!!)
                }
                notificationBase.isNewPostReceived || notificationBase.isPostLikedReceived -> {
                    // A missing keyOrId becomes "0", so the post id passed is 0. extraData and its
                    // socialWallId must be non-null.
                    SocialWallPostDetailsActivity.getSocialWallPostDetailsScreenIntent(context, (notificationBase.keyOrId ?: "0").toInt(), notificationBase.extraData!!.socialWallId!!, true)

                }
                notificationBase.isPostCommentedReceived || notificationBase.isCommentLikedReceived -> {
                    SocialWallPostDetailsActivity.getSocialWallPostDetailsScreenIntent(context, notificationBase.extraData!!.socialWallPostId!!,
                        notificationBase.extraData!!.socialWallId!!, true)
                }
                 notificationBase.isPainPointCreatedReceived ||  notificationBase.isPainPointUpdatedReceived -> {
                        WorkoutDetailsActivity.intentToOpenPairDetails(context, notificationBase)
                 }
                else -> {
                    // Flags that match no branch fall back to the splash screen carrying the full
                    // JSON, the same as when the app is not running.
                    Intent(context, SplashActivity::class.java)
                        .apply {
                            putExtra(SplashActivity.EXTRA_PARAM_NOTIFICATION, jsonObject.toString())
                        }
                }
            }
        } else {
            Intent(context, SplashActivity::class.java)
                .apply {
                    putExtra(SplashActivity.EXTRA_PARAM_NOTIFICATION, jsonObject.toString())
                }
        }

        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity and
        // finishes the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // unique action so each notification gets its own PendingIntent
        intent.action = System.currentTimeMillis().toString()
        // Every request uses request code 0, so only the time-based action tells them apart.
        // FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent before this one is
        // created.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    private fun isApplicationRunning(context: Context): Boolean {
        var result = false
        val packageName = context.packageName
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = manager.getRunningTasks(Integer.MAX_VALUE)
        for (task in tasks) {
            // OR-ing keeps the result true once any task's top activity belongs to this package. A
            // task with no top activity does not count.
            result = task.topActivity?.packageName == packageName || result
        }
        return result
    }
}
