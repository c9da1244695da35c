/*
 * Realm cool-down segment read from JSON by Gson, holding duration, amount, amount unit and
 * equipment.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.Measurements
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class CoolDown : RealmObject() {
    @SerializedName("duration")
    @Expose
    var duration: Double? = null
    @SerializedName("amount")
    @Expose
    var amount: Double? = null
    @SerializedName("amount_type")
    @Expose
    var amountType: String? = null
        get() {
            // The unit name me is returned as m; any other value, including null, passes through
            // unchanged.
            return if (field != null && field!!.toString() == Measurements.Distance.me.name) {
                Measurements.Distance.m.name
            } else field
        }
    @SerializedName("Equipment")
    @Expose
    var equipment: Equipment? = null
}
