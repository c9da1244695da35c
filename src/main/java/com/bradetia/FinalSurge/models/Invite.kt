/*
 * Holds three nullable strings: the initial team key, the invite email list and the invite
 * message. Gson maps them to snake_case JSON keys, and the constructor sets all three.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.annotations.PrimaryKey

class Invite(initialTeamKey: String?, inviteEmailCsv: String?, inviteMessage: String?) {

    /**
     * The field: target puts each annotation on the backing JVM field, which is where Gson reads
     * them.
     */
    @field:Expose
    @field:PrimaryKey
    @field:SerializedName("initial_team_key")
    var initialTeamKey: String?=null

    @field:Expose
    @field:SerializedName("invite_email_csv")
    var inviteEmailCsv: String?=null

    @field:Expose
    @field:SerializedName("invite_message")
    var inviteMessage: String?=null

    init {
        this.initialTeamKey = initialTeamKey
        this.inviteEmailCsv = inviteEmailCsv
        this.inviteMessage = inviteMessage
    }
}
