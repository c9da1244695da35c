/*
 * Realm-persisted piece of gear whose fields map onto snake_case JSON keys through Gson, with the
 * brand nested as its own Realm object. Two derived properties read these fields without storing
 * anything. One picks a drawable from the type id. The other compares the retire date string with
 * today's date formatted by DateUtils.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.util.DateUtils

import io.realm.RealmObject
import io.realm.annotations.RealmClass

import java.util.Date

@RealmClass
open class Equipment: RealmObject() {
    @SerializedName("equipment_key")
    @Expose
    var equipmentKey: String? = null

    @SerializedName("equipment_type_id")
    @Expose
    var equipmentTypeId: Int? = null

    @SerializedName("equipment_model")
    @Expose
    var equipmentModel: String? = null

    @SerializedName("equipment_brand")
    @Expose
    var equipmentBrand: EquipmentBrand? = null

    @SerializedName("equipment_name")
    @Expose
    var equipmentName: String? = null

    @SerializedName("equipment_cost")
    @Expose
    var equipmentCost: Double? = null

    @SerializedName("equipment_alert_distance")
    @Expose
    var equipmentAlertDistance: Double? = null

    @SerializedName("equipment_alert_distance_normalized")
    @Expose
    var equipmentAlertDistanceNormalized: Double? = null

    @SerializedName("equipment_alert_distance_unit")
    @Expose
    var equipmentAlertDistanceUnit: String? = null

    @SerializedName("equipment_distance")
    @Expose
    var equipmentDistance: Double? = null

    @SerializedName("equipment_start_distance")
    @Expose
    var equipmentStartDistance: Double? = null

    @SerializedName("equipment_start_distance_unit")
    @Expose
    var equipmentStartDistanceUnit: String? = null

    @SerializedName("equipment_notes")
    @Expose
    var equipmentNotes: String? = null

    @SerializedName("equipment_purchasedate")
    @Expose
    var equipmentPurchasedate: String? = null

    @SerializedName("equipment_retiredate")
    @Expose
    var equipmentRetiredate: String? = null

    /**
     * Type id 2 maps to the bike drawable; any other id, or a null id, keeps the shoe drawable.
     */
    val equipmentIcon: Int
        get() {
            var equipmentIconRes = R.drawable.gear_shoe
            equipmentTypeId?.let {
                if (it == 2) equipmentIconRes = R.drawable.gear_bike
            }
            return equipmentIconRes
        }

    val isRetired: Boolean
        get() {
            // Without a retire date the item always counts as active.
            if (equipmentRetiredate == null) return false
            val today = DateUtils.formatDateToString(Date())
            // Case-insensitive string comparison orders dates correctly only when both strings
            // share a format whose character order follows time. A retire date equal to today
            // gives false, so the item reads as retired only from the next day on.
            return today.compareTo(equipmentRetiredate!!, true) > 0
        }

}
