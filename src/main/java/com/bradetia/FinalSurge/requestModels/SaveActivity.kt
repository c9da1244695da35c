/*
 * Builds the body of a request that saves an activity, which Gson serializes through the
 * @SerializedName fields. The @Transient fields are kept out of the JSON and carry display names
 * and the sport name next to the keys that are sent. An instance is filled from an Activity by the
 * constructor or piece by piece through the paired key and name setters. Zone times go to the HR
 * or power zone info, chosen by a zone-type string. The clear methods null out whole groups of
 * results before the object is sent.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.ActivitySubType
import com.bradetia.FinalSurge.models.ActivityType
import com.bradetia.FinalSurge.models.Equipment
import com.bradetia.FinalSurge.models.Route
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.util.Measurements

class SaveActivity {

    /**
     * Left out of the JSON and set only by setActivityType(type, subType); the Activity
     * constructor never fills it, so isBikeActivity and isSwimActivity return false until that
     * overload is called.
     */
    @Transient
    var activitySportName: String? = null

    // region Zones

    @SerializedName("hr_zone_info")
    var hrZoneInfo: SaveZoneInfo? = null

    /**
     * Nothing here creates either zone info object, so getZoneTime and setZoneTime do nothing
     * useful until hrZoneInfo or powerZoneInfo has been assigned.
     */
    @SerializedName("power_zone_info")
    var powerZoneInfo: SaveZoneInfo? = null

    // endregion Zones

    fun isBikeActivity(): Boolean {
        // Compares with the Bike sport value, ignoring case; a null sport name gives false instead
        // of throwing.
        return activitySportName?.equals(Measurements.ActivityTypeSport.Bike.value, true)?: false
    }

    fun isBikeActivityByName(): Boolean {
        // Same test, but on activityTypeName, which the Activity constructor and both
        // setActivityType overloads fill, so it works when activitySportName was never set.
        return activityTypeName?.equals(Measurements.ActivityTypeSport.Bike.value, true)?: false
    }

    fun isSwimActivity(): Boolean {
        return activitySportName?.equals(Measurements.ActivityTypeSport.Swim.value, true)?: false
    }

    // region Activity / Route / Equipments

    @SerializedName("activity_type_key")
    var activityTypeKey: String?=null
        /**
         * The setter is private so the serialized key and its transient display name only change
         * together, through the paired setters or the constructor.
         */
        private set

    /**
     * The type, sub type, equipment and route names are all transient, so only the keys next to
     * them reach the JSON.
     */
    @Transient
    var activityTypeName: String?=null
        private set

    @SerializedName("activity_sub_type_key")
    var activitySubTypeKey: String?=null
        private set

    @Transient
    var activitySubTypeName: String?=null
        private set

    @SerializedName("equipment_key")
    var equipmentKey: String?=null
        private set

    @Transient
    var equipmentName: String? = null
        private set

    @SerializedName("route_key")
    var routeKey: String?=null
        private set

    @Transient
    var routeName: String? = null
        private set

    fun setEquipment(equipmentKey: String?, equipmentName: String?) {
        this.equipmentKey = equipmentKey
        this.equipmentName = equipmentName
    }

    fun setRoute(routeKey: String?, routeName: String?) {
        this.routeKey = routeKey
        this.routeName = routeName
    }

    /**
     * Picks the zone info by exact match on zoneType; any other type, or a zone info that is still
     * null, gives null, otherwise index goes unchanged to SaveZoneInfo.getTime.
     */
    fun getZoneTime(zoneType: String, index: Int): Double? {
        var info: SaveZoneInfo? = null

        if (zoneType == ZoneList.ZONE_TYPE_HR) {
            info = hrZoneInfo
        } else if (zoneType == ZoneList.ZONE_TYPE_POWER) {
            info = powerZoneInfo
        }

        return if (info != null) {
            info.getTime(index)
        } else null
    }

    /**
     * Uses the same choice as getZoneTime; an unknown zoneType or an unassigned zone info turns
     * the write into a silent no-op.
     */
    fun setZoneTime(duration: Double?, zoneType: String, index: Int) {
        var info: SaveZoneInfo? = null

        if (zoneType == ZoneList.ZONE_TYPE_HR) {
            info = hrZoneInfo
        } else if (zoneType == ZoneList.ZONE_TYPE_POWER) {
            info = powerZoneInfo
        }

        if (info != null) {
            info.setTime(duration, index)
        }
    }

    /**
     * Calls clearZone only on zone info that exists and reports no data; both fields stay
     * assigned, and zone info that holds data is left as it is.
     */
    fun clearEmptyValues() {
        var info: SaveZoneInfo?

        info = hrZoneInfo
        if (info != null && !info.hasData()) {
            info.clearZone()
        }

        info = powerZoneInfo
        if (info != null && !info.hasData()) {
            info.clearZone()
        }
    }

    /**
     * Overwrites type, sub type and sport together; a null argument clears its key and name, so
     * passing a type with a null subType drops any earlier sub type.
     */
    fun setActivityType(type: ActivityType?, subType: ActivitySubType?) {
        if (type != null) {
            activityTypeKey = type.activityTypeKey
            activityTypeName = type.activityTypeName
            activitySportName = type.sportName
        } else {
            activityTypeKey = null
            activityTypeName = null
            activitySportName = null
        }

        if (subType != null) {
            activitySubTypeKey = subType.subTypeKey
            activitySubTypeName = subType.subTypeName
        } else {
            activitySubTypeKey = null
            activitySubTypeName = null
        }
    }

    /**
     * Unlike the overload above, this leaves activitySportName as it was, so the sport checks
     * still reflect the sport set earlier.
     */
    fun setActivityType(key: String?, name: String?) {
        activityTypeKey = key
        activityTypeName = name
    }

    fun setActivitySubType(key: String?, name: String?) {
        activitySubTypeKey = key
        activitySubTypeName = name
    }

    // endregion Activity / Route / Equipment

    // region Plan

    @SerializedName("planned_duration")
    var plannedDuration: Double?=null

    @SerializedName("planned_amount")
    var plannedAmount: Double?=null

    @SerializedName("planned_amount_type")
    var plannedAmountType: String?=null

    /**
     * Nulls the whole planned group at once, so an amount is never left without its amount type.
     */
    fun clearPlannedResult() {
        plannedDuration = null
        plannedAmount = null
        plannedAmountType = null
    }

    // endregion Plan

    // region Completed

    @SerializedName("duration")
    var duration: Double?=null

    @SerializedName("amount")
    var amount: Double?=null

    @SerializedName("amount_type")
    var amountType: String?=null

    @SerializedName("pace")
    var pace: Double?=null

    @SerializedName("pace_type")
    var paceType: String?=null

    @SerializedName("speed_avg")
    var speedAvg: Double?=null

    @SerializedName("speed_max")
    var speedMax: Double?=null

    @SerializedName("speed_type")
    var speedType: String?=null

    @SerializedName("temp_avg")
    var tempAvg: Int?=null

    @SerializedName("temp_max")
    var tempMax: Int?=null

    @SerializedName("power_avg")
    var powerAvg: Int?=null

    @SerializedName("power_max")
    var powerMax: Int?=null

    @SerializedName("cadence_avg")
    var cadenceAvg: Int?=null

    @SerializedName("cadence_max")
    var cadenceMax: Int?=null

    @SerializedName("hr_avg")
    var hrAvg: Int?=null

    @SerializedName("hr_max")
    var hrMax: Int?=null

    @SerializedName("rpm_avg")
    var rpmAvg: Int?=null

    @SerializedName("rpm_max")
    var rpmMax: Int?=null

    @SerializedName("elevation_gain")
    var elevationGain: Double?=null

    @SerializedName("elevation_gain_type")
    var elevationGainType: String?=null

    // Both metric elevation units are reported as meters
    val elevationGainTypeMetric: String?
        get() {
            // Maps both the me and m unit names to m; null and any other unit are returned
            // unchanged.
            if (elevationGainType != null && (elevationGainType == Measurements.Distance.me.name || elevationGainType == Measurements.Distance.m.name)) {
                return Measurements.Distance.m.name
            }
            return elevationGainType
        }

    @SerializedName("elevation_loss")
    var elevationLoss: Double?=null

    @SerializedName("elevation_loss_type")
    var elevationLossType: String?=null

    // Both metric elevation units are reported as meters
    val elevationLossTypeMetric: String?
        get() {
            // Same mapping as elevationGainTypeMetric, applied to the loss unit.
            if (elevationLossType != null && (elevationLossType == Measurements.Distance.me.name || elevationLossType == Measurements.Distance.m.name)) {
                return Measurements.Distance.m.name
            }
            return elevationLossType
        }

    @SerializedName("calories")
    var calories: Int?=null

    /**
     * Clears only the main result: amount, duration, pace and their units; speed, temperature, rpm
     * and the additional metrics are kept.
     */
    fun clearCompletedResult() {
        amount = null
        amountType = null
        duration = null
        pace = null
        paceType = null
    }

    /**
     * Clears heart rate, power, cadence, calories and both elevations with their units; neither
     * clear method touches speed, temperature or rpm.
     */
    fun clearAdditionalMetrics() {
        hrAvg = null
        hrMax = null
        powerMax = null
        powerAvg = null
        cadenceAvg = null
        cadenceMax = null
        calories = null

        elevationGain = null
        elevationGainType = null
        elevationLoss = null
        elevationLossType = null
    }

    // endregion Completed

    // region Init

    constructor(activity: Activity?) {
        // A null activity gives the same all-null object as the no-argument constructor.
        if (activity == null) return

        this.activityTypeKey = activity.activityTypeKey
        this.activityTypeName = activity.activityTypeName
        this.activitySubTypeKey = activity.activitySubTypeKey
        this.activitySubTypeName = activity.activitySubTypeName
        val equipment: Equipment? = activity.equipment
        // Equipment and route keys and names stay null when the activity has none.
        if (equipment != null) {
            this.equipmentKey = equipment.equipmentKey
            this.equipmentName = equipment.equipmentName
        }
        val route: Route? = activity.route
        if (route != null) {
            this.routeKey = route.routeKey
            this.routeName = route.routeName
        }

        plannedDuration = activity.plannedDuration
        plannedAmount = activity.plannedAmount
        plannedAmountType = activity.plannedAmountType

        duration = activity.duration
        amount = activity.amount
        amountType = activity.amountType
        pace = activity.pace
        paceType = activity.paceType
        speedAvg = activity.speedAvg
        speedMax = activity.speedMax
        speedType = activity.speedType
        tempAvg = activity.tempAvg
        tempMax = activity.tempMax
        powerAvg = activity.powerAvg
        powerMax = activity.powerMax
        cadenceAvg = activity.cadenceAvg
        cadenceMax = activity.cadenceMax
        hrAvg = activity.hrAvg
        hrMax = activity.hrMax
        rpmAvg = activity.rpmAvg
        rpmMax = activity.rpmMax
        // Elevation comes from the activity's display values together with the matching display
        // unit, so each value and its unit stay paired.
        elevationGain = activity.elevationGainFromDisplay
        elevationGainType = activity.elevationGainDisplayType
        elevationLoss = activity.elevationLossFromDisplay
        elevationLossType = activity.elevationLossDisplayType
        calories = activity.calories
    }

    constructor() { }

    // endregion Init
}
