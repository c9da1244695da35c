/*
 * Plain, non-Realm activity subtype used for filtering, with key and name from JSON and a local
 * selection flag starting false.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

open class FilterActivitySubType {

    @SerializedName("key")
    var subTypeKey: String? = null

    @SerializedName("name")
    var subTypeName: String? = null

    var isSelected = false

    constructor()

    constructor(key: String, name: String) {
        subTypeKey = key
        subTypeName = name
    }
}
