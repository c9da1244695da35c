/*
 * Registers the device for push notifications. For each intent it builds tags from the stored user
 * key, the email and the push setting, then fetches the Firebase token. It registers the token and
 * tags with an Azure NotificationHub and saves the returned registration id and the token in the
 * default shared preferences. IntentService handles intents one at a time on a worker thread, so
 * the blocking register call stays off the main thread. Any exception is only logged, so nothing
 * is saved when a step fails.
 */
package com.bradetia.FinalSurge.azure

import android.app.IntentService
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId
import com.microsoft.windowsazure.messaging.NotificationHub
import com.bradetia.FinalSurge.util.AppConfig

class RegistrationIntentService : IntentService(TAG) {
    private lateinit var sharedPreferences: SharedPreferences

    // Builds the notification hub tags for the signed-in user
    private fun getAzureTags(userKey: String?, userEmail: String?, isNotificationsEnabled: Boolean): String {
        // Example: key "abc" and email "a@b" give "userKey:abc,email:a@b", because the two empty
        // strings add nothing. A missing value or disabled notifications gives the single tag
        // "userKey:unauthorized".
        return when {
            userKey == null || userEmail == null || !isNotificationsEnabled -> "userKey:unauthorized"
            else -> String.format("userKey:%s%s,email:%s%s", userKey, "", userEmail, "")
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        try {
            val tags = getAzureTags(AppConfig.preferencesService.currentUserKey, AppConfig.preferencesService.currentUserEmail,
                AppConfig.isPushNotificationsEnabled)
            Log.d("FCM_REGISTRATION", String.format("Azure TAGS: %s", tags))
            val instanceID = FirebaseInstanceId.getInstance()
            val token = instanceID.token
            val hub = NotificationHub(
                "YOUR_NOTIFICATION_HUB_NAME",
                "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY",
                this
            )
            val registration = hub.register(token, tags)
            val regID = registration.registrationId
            Log.d("FCM_TOKEN", "$token")
            // Each value is written in its own edit and applied asynchronously, so the two keys
            // are stored independently.
            sharedPreferences.edit().putString("registrationID", regID).apply()
            sharedPreferences.edit().putString("FCMtoken", token).apply()
        } catch (e: Exception) {
            Log.d("FCM_REGISTRATION", "", e)
        }
    }

    companion object {
        /**
         * IntentService also uses this name for its worker thread.
         */
        private const val TAG = "FinalSurge.Azure.RegistrationIntentService"
    }
}
