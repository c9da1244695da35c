/*
 * Builds the body for a warm-up or cool-down segment. The CoolDown and WarmUp constructors copy
 * duration, amount, amount type and equipment in the same way, and a null source gives an empty
 * object. The equipment name is transient and kept only beside the serialized key, and
 * setEquipment changes both at once.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.CoolDown
import com.bradetia.FinalSurge.models.Equipment
import com.bradetia.FinalSurge.models.WarmUp

class SaveSubActivity {
    // region Variables

    @SerializedName("duration")
    var duration: Double?=null

    @SerializedName("amount")
    var amount: Double?=null

    @SerializedName("amount_type")
    var amountType: String?=null

    @SerializedName("equipment_key")
    var equipmentKey: String?=null
        /**
         * The setter is private so the key and name change only together, through setEquipment or
         * a constructor.
         */
        private set

    @Transient
    var equipmentName: String?=null
        private set

    // endregion Variables

    // region Initialization

    constructor() {}

    constructor(coolDown: CoolDown?) {
        if (coolDown != null) {
            this.duration = coolDown.duration
            this.amount    = coolDown.amount
            this.amountType = coolDown.amountType
            val equipment: Equipment? = coolDown.equipment
            // Without equipment on the source, the key and name both stay null.
            if (equipment != null) {
                this.equipmentKey = equipment.equipmentKey
                this.equipmentName = equipment.equipmentName
            }
        }
    }

    constructor(warmUp: WarmUp?) {
        if (warmUp != null) {
            this.duration = warmUp.duration
            this.amount    = warmUp.amount
            this.amountType = warmUp.amountType
            val equipment: Equipment? = warmUp.equipment
            if (equipment != null) {
                this.equipmentKey = equipment.equipmentKey
                this.equipmentName = equipment.equipmentName
            }
        }
    }

    // endregion Initialization

    fun setEquipment(equipmentKey: String?, equipmentName: String?) {
        this.equipmentKey = equipmentKey
        this.equipmentName = equipmentName
    }

    /**
     * True when amount, duration or equipment key is set; an object with only amountType filled
     * counts as empty, as does one built from a null source.
     */
    fun hasData(): Boolean {
        return this.amount != null || this.duration != null || this.equipmentKey != null
    }
}
