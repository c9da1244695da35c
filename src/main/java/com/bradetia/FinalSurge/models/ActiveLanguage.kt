/*
 * Realm-stored language record filled from JSON by Gson, holding a key, locale and name. The key
 * is the primary key, so saving a record with an existing key updates that row.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ActiveLanguage(
        @PrimaryKey
        @SerializedName("key")
        @Expose
        var key: String = "",
        @SerializedName("locale")
        @Expose
        var locale: String = "",
        @SerializedName("name")
        @Expose
        var name: String = ""

) : RealmObject()
