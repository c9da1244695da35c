/*
 * Wraps one SharedPreferences file in typed get/set helpers, plus named properties for the current
 * user and the selected scope. The SharedPreferences handle lives in the companion and is
 * reassigned by every constructor call. Because of that, the static saveObject and getSavedObject
 * work only after some instance exists, usually one made by getSharedPreferences, which builds and
 * caches an instance from App.context on first use. Every write goes through apply, so changes are
 * committed asynchronously.
 */
package com.bradetia.FinalSurge.services

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.bradetia.FinalSurge.App

class PreferencesService
    constructor(context: Context) {

    init {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    // Setting null removes the key instead of storing null, and reading an absent key gives null.
    var currentUserKey: String?
        get() = getKey("user_key", null)
        set(userKey) {
            if (userKey == null) removeKey("user_key")
            else setKey("user_key", userKey)
        }

    // Unlike currentUserKey, an absent email reads as "" rather than null.
    var currentUserEmail: String?
        get() = getKey("email", "")
        set(email) {
            if (email == null) removeKey("email")
            else setKey("email", email)
        }

    val selectedScope: String?
        get() = getKey("selected_scope", null)

    val selectedScopeKey: String?
        get() = getKey("selected_scope_key", null)


    fun getKey(key: String, def: String?): String? {
        return preferences.getString(key, def)
    }

    // A missing key returns def. Reading a key that was stored with a different type makes
    // SharedPreferences throw ClassCastException.
    fun getKey(key: String, def: Int): Int? {
        return preferences.getInt(key, def)
    }

    fun getKey(key: String, def: Boolean): Boolean? {
        return preferences.getBoolean(key, def)
    }

    fun getKey(key: String, def: Long): Long? {
        return preferences.getLong(key, def)
    }

    fun setKey(key: String, value: String?) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun setKey(key: String, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun setKey(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun setKey(key: String, value: Long) {
        val editor = preferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun removeKey(key: String) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    // Both keys are written as a pair; a null value removes its key, as putString with null does.
    fun setSelectedScope(scope: String?, scopeKey: String?) {
        setKey("selected_scope", scope)
        setKey("selected_scope_key", scopeKey)
    }

    fun clearSelectedScope() {
        removeKey("selected_scope")
        removeKey("selected_scope_key")

    }

    companion object {

        /**
         * This handle is shared by all instances and replaced whenever a new one is constructed.
         * Reading it before any instance exists throws UninitializedPropertyAccessException.
         */
        private lateinit var preferences: SharedPreferences
        private var sharedPreferences: PreferencesService? = null
        private const val PREF_NAME = "com.finalsurge.runtracker.preferences"

        const val WORKOUT_VIEW_TYPE = "WORKOUT_VIEW_TYPE"

        fun getSharedPreferences(): PreferencesService {
            if (PreferencesService.sharedPreferences == null) {
                // App.context must be non-null here, or !! throws.
                PreferencesService.sharedPreferences = PreferencesService(App.context!!)
            }
            return  PreferencesService.sharedPreferences!!
        }


        /**
         * Serialises obj to a JSON string with Gson and stores it under serializedObjectKey.
         */
        fun saveObject(serializedObjectKey: String, obj: Any) {
            val editor = preferences.edit()
            val gson = Gson()
            editor.putString(serializedObjectKey, gson.toJson(obj))
            editor.apply()
        }

        /**
         * Returns null when the key is absent. Otherwise the stored string is parsed into
         * classType with Gson.
         */
        fun <GenericClass: Any> getSavedObject(preferenceKey: String, classType: Class<GenericClass>): GenericClass? {
            return if (preferences.contains(preferenceKey)) {
                val gson = Gson()
                gson.fromJson(getSharedPreferences().getKey(preferenceKey, ""), classType)
            } else {
                null
            }

        }

    }
}
