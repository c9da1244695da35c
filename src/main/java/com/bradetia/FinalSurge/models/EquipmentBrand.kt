/*
 * Realm-persisted equipment brand, unique by its brand key as primary key, which Gson fills from
 * the brand_key and brand_name JSON fields.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class EquipmentBrand: RealmObject() {
    @SerializedName("brand_key")
    @Expose
    @PrimaryKey
    var brandKey: String? = null

    @SerializedName("brand_name")
    @Expose
    var brandName: String? = null

}
