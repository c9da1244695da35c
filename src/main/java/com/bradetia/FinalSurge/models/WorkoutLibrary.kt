/*
 * Holds a workout library record stored in Realm under the primary key key and mapped from JSON by
 * Gson, along with the owner's details and permission flags. Two helpers turn an instance into a
 * placeholder entry with a localized label.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.localized

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class WorkoutLibrary() : RealmObject() {
   @PrimaryKey @SerializedName("key") var key: String? = ""
   @SerializedName("name") var name: String? = ""
   @SerializedName("can_edit_library") var canEditLibrary: Boolean? = null
   @SerializedName("can_delete_library") var canDeleteLibrary: Boolean? = null
   @SerializedName("workout_count") var workoutCount: Int? = null
   @SerializedName("order_by") var orderBy: Int? = null
   @SerializedName("is_mine") var isMine: Boolean? = null

   @SerializedName("last_modified") var lastModified: Date? = null
   @SerializedName("can_edit") var canEdit: Boolean? = null
   @SerializedName("owner_user_key") var ownerUserKey: String? = ""
   @SerializedName("owner_first_name") var ownerFirstName: String? = ""
   @SerializedName("owner_Last_name") var ownerLastName: String? = ""
   @SerializedName("owner_profile_pic_url") var ownerProfilePicUrl: String? = ""

   /**
    * Overwrites this instance's key and name in place and returns the same object, not a copy.
    */
   fun getDefaultWorkoutLibrary(): WorkoutLibrary {
      this.key = ""
      this.name = "msg_all_libraries".localized()
      return this
   }

   fun getNoneWorkoutLibrary(): WorkoutLibrary {
      // This uses the same empty key as the all-libraries placeholder, so the two placeholders
      // differ only by name.
      this.key = ""
      this.name = "msg_none".localized()
      return this
   }
}
