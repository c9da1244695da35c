/*
 * Keeps the list of maintenance events as one Realm record and picks out upcoming and running
 * events, each list ordered by start time, earliest first.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Maintenance : RealmObject {
    @PrimaryKey
    @SerializedName("key")
    var key: Int? = null
    @SerializedName("maintenance")
    var events: RealmList<MaintenanceEvent>? = null

    /**
     * Realm needs the no-argument constructor to create instances.
     */
    constructor() : super()
    /**
     * The fixed key 1 gives every instance built here the same primary key.
     */
    constructor(events: RealmList<MaintenanceEvent>?) {
        this.key = 1
        this.events = events
    }

    val ongoingEvents: List<MaintenanceEvent> get() {
        return events?.filter { it.isOngoingEvent }
            ?.sortedBy { it.from } ?: listOf()
    }

    val activeEvents: List<MaintenanceEvent> get() {
        return events?.filter { it.isActiveEvent }
            ?.sortedBy { it.from } ?: listOf()
    }

    fun hasOngoingEvents(): Boolean {
        return !ongoingEvents.isEmpty()
    }

}
