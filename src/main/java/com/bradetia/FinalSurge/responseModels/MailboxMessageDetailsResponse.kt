/*
 * Adds one MailboxMessageDetails payload, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.MailboxMessageDetails

class MailboxMessageDetailsResponse: Response() {
    var data: MailboxMessageDetails? = null
        private set
}
