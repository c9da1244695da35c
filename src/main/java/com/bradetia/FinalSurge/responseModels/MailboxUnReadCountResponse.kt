/*
 * Adds a nullable Int payload that stays null when the JSON omits it.
 */
package com.bradetia.FinalSurge.responseModels

class MailboxUnReadCountResponse: Response() {
    var data: Int? = null
        private set
}
