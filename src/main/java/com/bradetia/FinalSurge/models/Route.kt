/*
 * Realm-stored, Gson-mapped route with a name, a distance and its unit. It is keyed by routeKey,
 * so routes sharing a key collide in Realm.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Route : RealmObject()
{
    @SerializedName("route_distance")
    @Expose
    var routeDistance: Double? = null

    /**
     * Stored beside the raw distance; nothing here converts between the two.
     */
    @SerializedName("route_distance_normalized")
    @Expose
    var routeDistanceNormalized: Double? = null

    @SerializedName("route_distance_unit")
    @Expose
    var routeDistanceUnit: String? = null

    @PrimaryKey
    @SerializedName("route_key")
    @Expose
    var routeKey: String? = null

    @SerializedName("route_name")
    @Expose
    var routeName: String? = null
}
