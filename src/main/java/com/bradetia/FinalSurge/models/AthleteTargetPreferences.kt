/*
 * Holds an athlete's target strings in a Realm-stored list that Gson fills from the "targets" JSON
 * key.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject

open class AthleteTargetPreferences : RealmObject() {

    @SerializedName("targets")
    @Expose
    var targets: RealmList<String>? = null
}
