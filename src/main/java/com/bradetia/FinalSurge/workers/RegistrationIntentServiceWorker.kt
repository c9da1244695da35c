/*
 * Registers the device's Firebase messaging token with an Azure Notification Hub under tags that
 * identify the signed-in user. The returned registration ID and the token are then saved in the
 * default shared preferences. The tags are built by getAzureTags from values held in AppConfig.
 * Any exception is logged, and the work reports success either way.
 */
package com.bradetia.FinalSurge.workers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.iid.FirebaseInstanceId
import com.microsoft.windowsazure.messaging.NotificationHub
import com.bradetia.FinalSurge.util.AppConfig

class RegistrationIntentServiceWorker(private val appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    private lateinit var sharedPreferences: SharedPreferences

    companion object {
        private val TAG = "FinalSurge.Azure.RegistrationIntentService"
    }

    /**
     * With key "u1", email "a@b" and notifications enabled, the result is "userKey:u1,email:a@b".
     * If the key or email is null, or notifications are off, the only tag is
     * "userKey:unauthorized", so no user-specific tags are registered.
     */
    private fun getAzureTags(userKey: String?, email: String?, isNotificationsEnabled: Boolean): String {
        var tags = ""
        if (userKey != null && email != null && isNotificationsEnabled) {
            tags = String.format("userKey:%s", userKey) + String.format(",email:%s", email)
        } else {
            tags = "userKey:unauthorized"
        }

        return tags
    }

    override fun doWork(): Result {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        try {
            val tags = getAzureTags(
                AppConfig.preferencesService.currentUserKey,
                AppConfig.preferencesService.currentUserEmail,
                AppConfig.isPushNotificationsEnabled
            )
            Log.d("FCM_REGISTRATION", "Azure TAGS: $tags")
            val instanceID = FirebaseInstanceId.getInstance()
            val token = instanceID.token

            val hub: NotificationHub = NotificationHub("fs-mobile-notifications-live",
                "Endpoint=sb://notifications-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY",
                appContext)
            val regID = hub.register(token, tags)
            val registrationID = regID.registrationId

            // Only whether a token exists is logged, not its value.
            Log.d("FCM_TOKEN", "token present: ${token != null}")
            sharedPreferences.edit().putString("registrationID", registrationID).apply()
            sharedPreferences.edit().putString("FCMtoken", token).apply()
        } catch (ex: Exception) {
            Log.d("FCM_REGISTRATION", "", ex)
        }

        return Result.success()
    }
}
