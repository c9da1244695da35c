/*
 * Plain filter entry for an activity type, carrying its sport, selectable subtypes and a selection
 * flag; two derived properties inspect the suffix after the last hyphen of its key.
 */
package com.bradetia.FinalSurge.models

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

open class FilterActivityType {
    @SerializedName("key")
    var activityTypeKey: String? = null

    @SerializedName("name")
    var activityTypeName: String? = null

    @SerializedName("sport")
    var sportName: String? = null

    @SerializedName("sub_types")
    var subTypes: MutableList<FilterActivitySubType> = ArrayList()

    var isSelected = false

    constructor()

    constructor(key: String, name: String, subTypes: List<FilterActivitySubType> = ArrayList()) {
        activityTypeKey = key
        activityTypeName = name
        this.subTypes.addAll(subTypes)
    }

    /**
     * True when the text after the last hyphen is all digits, so "run-12" gives true and
     * "run-easy" gives false; a null key gives false.
     */
    val isSystemType: Boolean get() {
        activityTypeKey?.let {
            val parts = it.split('-')
            return parts.lastOrNull()?.let { last -> TextUtils.isDigitsOnly(last) } ?: false
        } ?: run {
            return false
        }
    }

    /**
     * Parses that suffix as an Int, so "run-12" gives 12; a null key or an unparseable suffix
     * gives -1.
     */
    val identity: Int get() {
        return try {
            val parts = activityTypeKey?.split('-')
            parts?.lastOrNull()?.toInt() ?: -1
        } catch (e: Exception) {
            -1
        }
    }
}
