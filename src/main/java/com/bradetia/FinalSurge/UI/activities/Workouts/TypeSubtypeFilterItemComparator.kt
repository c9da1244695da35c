/*
 * Orders TypeSubtypeFilterItem values by their type's activityTypeName, and compareValues sorts a
 * null name before any non-null name.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import com.bradetia.FinalSurge.models.TypeSubtypeFilterItem

import java.util.Comparator

//#region Type sorter
class TypeSubtypeFilterItemComparator : Comparator<TypeSubtypeFilterItem> {

    override fun compare(o1: TypeSubtypeFilterItem, o2: TypeSubtypeFilterItem): Int {
        return compareValues(o1.type.activityTypeName, o2.type.activityTypeName)
    }
}
//#endregion
