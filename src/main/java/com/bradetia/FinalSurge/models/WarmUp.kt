package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.Measurements

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class WarmUp: RealmObject(){

    @Expose @SerializedName("duration")
    private var duration: Double? = null

    @Expose @SerializedName("amount")
    private var amount: Double? = null

    @Expose @SerializedName("amount_type")
    private var amountType: String? = null

    /**
     * The JSON key is capitalised "Equipment", unlike the other fields.
     */
    @Expose @SerializedName("Equipment")
    private var equipment: Equipment? = null

    fun getDuration(): Double? {
        return duration
    }

    fun setDuration(duration: Double?) {
        this.duration = duration
    }

    fun getAmount(): Double? {
        return amount
    }

    fun setAmount(amount: Double?) {
        this.amount = amount
    }

    fun setAmountType(amountType: String?) {
        this.amountType = amountType
    }

    fun getAmountType(): String? {
        if(amountType != null){
            // A stored "me" distance unit is reported as "m"; the stored value itself is left
            // unchanged.
            if(amountType == Measurements.Distance.me.name) {
                return Measurements.Distance.m.name
            }
        }
        return amountType
    }

    fun getEquipment(): Equipment? {
        return equipment
    }

    fun setEquipment(equipment: Equipment?) {
        this.equipment = equipment
    }

}
