package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm model; it must stay open so Realm can subclass it. Gson fills the fields by name.
 */
open class MobileCarrier : RealmObject() {

    /**
     * Saving a second carrier with the same key clashes with the existing row.
     */
    @PrimaryKey
    @SerializedName("key")
    var key: String? = null

    @SerializedName("name")
    var name: String? = null
}
