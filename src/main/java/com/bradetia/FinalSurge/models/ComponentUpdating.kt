/*
 * Realm record flagging whether one user's component is currently updating, with a timestamp and
 * progress counters.
 */
package com.bradetia.FinalSurge.models

import io.realm.RealmObject
import java.util.Date

open class ComponentUpdating : RealmObject {

    constructor()
    constructor(userKey:String,type: ComponentType,isUpdating:Boolean=true) {
        this.userKey=userKey
        // Stored as the enum constant's name, since the field is a plain String.
        this.type=type.name
        this.lastUpdated= Date()
        this.isUpdating=isUpdating
    }

    enum class ComponentType{
      DailyVitalsCollectAndUpdate
    }

    var type: String? = null
    var isUpdating: Boolean = false
    var lastUpdated: Date = Date()
    var progressTotal: Int = 0
    var progressCompleted: Int = 0

    var userKey:String?=null

}
