/*
 * Filter entry pairing an activity type with an optional subtype, plus selection and athlete-data
 * flags.
 */
package com.bradetia.FinalSurge.models

open class TypeSubtypeFilterItem
{
    var type: FilterActivityType
    var subType: FilterActivitySubType? = null
    var isSelected: Boolean = false
    var isAthleteData: Boolean = false

    // Athlete-data entry that starts with an empty type and no subtype.
    constructor(
            isAthlete: Boolean
    ) {
        isAthleteData = isAthlete
        type = FilterActivityType()
        subType = null
    }

    constructor(
        type: FilterActivityType,
        subType: FilterActivitySubType? = null
    ) {
        this.type = type
        this.subType = subType
    }

    val fullTitle: String get() {
        // The subtype shows only when its key is non-empty and the item is selected: "Run" with
        // "Tempo" selected gives "Run - Tempo", otherwise just "Run".
        if (subType != null && !subType?.subTypeKey.isNullOrEmpty() && isSelected) {
            return "${type.activityTypeName} - ${subType?.subTypeName}"
        } else {
            return type.activityTypeName.toString()
        }
    }
}
