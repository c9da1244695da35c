/*
 * Caches mailbox messages in the default Realm, split into inbox and sent by the isInbox flag.
 * Reads by key or user return unmanaged copies, so edits to them do not reach storage until they
 * are passed back through save or updateReadStatus. setAllMailboxMessages clears the box of a
 * first page and then saves it, while addAllMailboxMessages appends later pages. Most writes open
 * and close their own instance, but clear and the reads by key and user use the instance held from
 * construction.
 */
package com.bradetia.FinalSurge.repositories

import com.bradetia.FinalSurge.models.MailboxMessage

import io.realm.Realm
import io.realm.Sort

import java.util.Date

class MailboxRepository {

    private val mRealm: Realm

    init {
        mRealm = Realm.getDefaultInstance()
    }

    fun clear() {
        val results = mRealm.where(MailboxMessage::class.java).findAll()
        mRealm.beginTransaction()
        results.deleteAllFromRealm()
        mRealm.commitTransaction()
    }

    fun clearInbox(isInbox: Boolean) {
        val realm = Realm.getDefaultInstance()

        // The query runs on realm, the same instance the transaction r was started on, so the
        // delete happens inside that transaction.
        realm.executeTransaction(Realm.Transaction { r ->
            val results = realm.where(MailboxMessage::class.java)
                    .equalTo("isInbox", isInbox)
                    .findAll()

            results?.deleteAllFromRealm()
        })

        realm.close()
    }

    fun getMailboxMessage(key: String): MailboxMessage? {
        // findFirst gives null when no message has this key, and the let then returns null instead
        // of copying.
        val message = mRealm.where(MailboxMessage::class.java).equalTo("key", key).findFirst()
        return message?.let { mRealm.copyFromRealm(it) }
    }

    fun deleteMailboxMessage(key: String) {
        val realm = Realm.getDefaultInstance()

        realm.executeTransaction(Realm.Transaction { r ->
            val message = realm.where(MailboxMessage::class.java)
                    .equalTo("key", key).findFirst()

            // A missing key leaves message null, so nothing is deleted and no error is raised.
            message?.deleteFromRealm()
        })

        realm.close()
    }

    fun getMailboxMessages(userKey: String): List<MailboxMessage> {
        return mRealm.copyFromRealm(mRealm.where(MailboxMessage::class.java)
                .equalTo("userKey", userKey)
                .findAll().createSnapshot())
    }

    fun getMailboxMessagesByDate(userKey: String, afterDate: Date, isInbox: Boolean): List<MailboxMessage> {
        val realm = Realm.getDefaultInstance()
        // Both filters must match, and the copied list comes out with the newest timestamp first.
        val orders = realm.copyFromRealm(realm.where(MailboxMessage::class.java)
                .equalTo("isInbox", isInbox)
                .equalTo("userKey", userKey)
                .sort("timestamp", Sort.DESCENDING)
                .findAll())
        return orders
    }

    /**
     * A first page replaces what is stored for its box (inbox or sent); an empty page leaves it.
     */
    fun setAllMailboxMessages(messages: List<MailboxMessage>) {
        // The box to clear comes from the first message alone, so a page mixing inbox and sent
        // messages clears only the first message's box.
        messages.firstOrNull()?.let { clearInbox(it.isInbox) }
        save(messages)
    }

    fun addAllMailboxMessages(messages: List<MailboxMessage>) {
        save(messages)
    }

    fun save(messages: List<MailboxMessage>) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(Realm.Transaction { r ->
            messages.forEach {
                // insertOrUpdate overwrites a stored message that has the same primary key, so
                // saving a page again does not duplicate it.
                realm.insertOrUpdate(it)
            }
        })
        realm.close()
    }

    /**
     * Sets read on the passed object inside the transaction; if the object is managed the write
     * must happen there, and copyToRealmOrUpdate then stores the unmanaged copy by primary key.
     */
    fun updateReadStatus(message: MailboxMessage, status: Boolean) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction(Realm.Transaction { r ->
            message.read = status
            realm.copyToRealmOrUpdate(message)
        })
        realm.close()
    }
}
