/*
 * Realm-persisted warm-up segment parsed by Gson, holding an optional duration, an amount with its
 * unit name, and equipment.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.Measurements

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class WarmUp: RealmObject(){

    @Expose @SerializedName("duration")
    var duration: Double? = null

    @Expose @SerializedName("amount")
    var amount: Double? = null

    @Expose @SerializedName("amount_type")
    var amountType: String? = null
        get() {
            if(field != null){
                if(field == Measurements.Distance.me.name) {
                    return Measurements.Distance.m.name
                }
            }
            return field
        }

    @Expose @SerializedName("Equipment")
    var equipment: Equipment? = null
}
