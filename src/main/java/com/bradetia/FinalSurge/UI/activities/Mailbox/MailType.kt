/*
 * Names two kinds of mail, Inbox and Sent, as enum constants.
 */
package com.bradetia.FinalSurge.UI.activities.Mailbox

enum class MailType {
    Inbox,
    Sent
}
