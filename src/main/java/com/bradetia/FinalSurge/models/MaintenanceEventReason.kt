/*
 * Holds the text for a maintenance event in one language, including the title and message used for
 * a notification.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class MaintenanceEventReason : RealmObject() {
    /**
     * As the primary key, id makes reasons with the same id share one Realm record.
     */
    @PrimaryKey
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("language")
    var language: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("notification_title")
    var notificationTitle: String? = null
    @SerializedName("notification_message")
    var notificationMessage: String? = null
}
