/*
 * Describes one maintenance window, stored in Realm, by its start and its expected length in
 * minutes, and checks against the current clock whether it is coming up or running. A null start
 * makes every check false and every figure zero, null or empty.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.toTimeString
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import org.joda.time.DateTime
import java.util.Date

@RealmClass
open class MaintenanceEvent : RealmObject() {
    @PrimaryKey
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("expected_duration")
    var expectedDuration: Int? = null
    @SerializedName("from")
    var from: Date? = null
    @SerializedName("maintenance_info_url")
    var maintenanceInfoUrl: String? = null
    @SerializedName("emergency")
    var emergency: Boolean? = null
    @SerializedName("reason")
    var reason: RealmList<MaintenanceEventReason>? = null

    /**
     * True when the start lies in the future but before a moment 7 days from now, so a window
     * starting tomorrow counts and one starting next month does not.
     */
    val isOngoingEvent: Boolean
        get() {
            from?.let {
                val nowDate = Date()
                return (nowDate.before(it) && DateTime.now().plusDays(7).toDate().after(it))
            }

            return false
        }

    val isActiveEvent: Boolean
        get() {
            from?.let {
                val nowDate = Date()
                // A null duration means zero minutes, leaving an empty window, so the event is
                // never active.
                return (nowDate.after(it) && nowDate.before(DateTime(it).plusMinutes(expectedDuration ?: 0).toDate()))
            }

            return false
            }

    fun secondsLeft(): Long {
        from?.let {
            // Subtracts the current time from the end. With a start of 10:00, 30 minutes and now
            // 10:20 this gives 600 seconds, and the result turns negative once the end has passed.
            val leftDate = (DateTime(it).plusMinutes(expectedDuration ?: 0)).minus((DateTime()).millis)
            return leftDate.millis / 1000
        }

        return 0
    }

    fun secondsTillStart(): Long {
        from?.let {
            val nowDate = (DateTime(it.time)).minus((DateTime()).millis)
            return nowDate.millis / 1000
        }

        return 0
    }

    fun willEndAt(): DateTime? {
        from?.let {
            return (DateTime(it)).plusMinutes(expectedDuration ?: 0)
        }

        return null
    }

    fun timeLeft(): String {
        from?.let {
            secondsLeft().toTimeString()?.let { return it }
        }

        return ""
    }
}
