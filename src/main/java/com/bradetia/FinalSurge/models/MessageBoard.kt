/*
 * Holds a keyed, named entry and its subscription flag for Gson, which reads the JSON key
 * is_subscribed into isSubscribed.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

data class MessageBoard(
    var key: String = "",
    var name: String = "",
    @SerializedName("is_subscribed")
    var isSubscribed: Boolean = false
)
