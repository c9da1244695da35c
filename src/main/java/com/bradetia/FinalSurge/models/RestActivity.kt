/*
 * Realm-stored, Gson-mapped record holding an amount with its unit, a duration, and an optional
 * nested Equipment object read from the capitalized Equipment key.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class RestActivity : RealmObject()
{
    @SerializedName("amount")
    @Expose
    var amount: Double? = null

    @SerializedName("amount_type")
    @Expose
    var amountType: String? = null

    @SerializedName("duration")
    @Expose
    var duration: Double? = null

    @SerializedName("Equipment")
    @Expose
    var equipment: Equipment? = null
}
