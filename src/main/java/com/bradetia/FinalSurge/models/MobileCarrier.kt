package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm model; it must stay open with accessors so Realm can subclass it. Gson fills the private
 * fields by name.
 */
open class MobileCarrier : RealmObject() {

    /**
     * Saving a second carrier with the same key clashes with the existing row.
     */
    @PrimaryKey
    @SerializedName("key")
    private var key: String? = null

    @SerializedName("name")
    private var name: String? = null

    fun getKey(): String? {
        return key
    }

    fun setKey(key: String?) {
        this.key = key
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

}
