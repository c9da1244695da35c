/*
 * Declares paired get and set accessors for two MailboxMessage links, through which Realm reads
 * and writes both references.
 */
package io.realm;

import com.bradetia.FinalSurge.models.MailboxMessage;

public interface com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxyInterface {
    public MailboxMessage realmGet$messageDetails();
    public MailboxMessage realmGet$replyMessage();
    public void realmSet$messageDetails(MailboxMessage value);
    public void realmSet$replyMessage(MailboxMessage value);
}
