/*
 * Adds a mutable MailboxMessage list, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.MailboxMessage

class MailboxMessageListResponse: Response() {
    var data:MutableList<MailboxMessage>?=null
        private set
}
