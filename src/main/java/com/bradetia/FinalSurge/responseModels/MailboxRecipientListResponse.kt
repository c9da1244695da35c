/*
 * Adds one MailboxRecipientList payload, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.MailboxRecipientList

class MailboxRecipientListResponse: Response() {
    var data: MailboxRecipientList? = null
        private set
}
