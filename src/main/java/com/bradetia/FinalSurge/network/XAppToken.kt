/*
 * Persists the login token and email that ServiceGenerator reads for the Bearer header; the two
 * values are always written and removed together.
 */
package com.bradetia.FinalSurge.network

import android.content.Context
import android.content.SharedPreferences

import com.bradetia.FinalSurge.App
import com.bradetia.FinalSurge.models.User

/**
 * Holds the login token and email in private SharedPreferences; only one instance exists, through
 * sharedAppToken.
 */
class XAppToken private constructor(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(Companion.PREF_NAME, Context.MODE_PRIVATE)
    private object DefaultsKeys {
        const val TokenKey = "TokenKey"
        const val LoggedUser = "LoggedUser"
    }

    val token: String get() {
        // A missing key yields an empty string, never null.
        return preferences.getString(DefaultsKeys.TokenKey, "") ?: ""
    }

    val email: String get() {
        return preferences.getString(DefaultsKeys.LoggedUser, "") ?: ""
    }

    companion object {
        private var PREF_NAME = "com.finalsurge.runtracker"
        private var appToken: XAppToken? = null

        val sharedAppToken: XAppToken get() {
            if (appToken == null) {
                // Built on first access from App.context, which must already be set.
                appToken = XAppToken(App.context!!)
            }
            return appToken!!
        }
    }

    fun saveToken(user: User) {
        val editor = preferences.edit()
        editor.putString(DefaultsKeys.TokenKey, user.token)
        editor.putString(DefaultsKeys.LoggedUser, user.email)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so token reads right after see the new value.
        editor.apply()
    }

    fun saveToken(email: String, token: String) {
        val editor = preferences.edit()
        editor.putString(DefaultsKeys.TokenKey, token)
        editor.putString(DefaultsKeys.LoggedUser, email)
        editor.apply()
    }

    fun clear() {
        val editor = preferences.edit()
        editor.remove(DefaultsKeys.TokenKey)
        editor.remove(DefaultsKeys.LoggedUser)
        editor.apply()
    }
}
