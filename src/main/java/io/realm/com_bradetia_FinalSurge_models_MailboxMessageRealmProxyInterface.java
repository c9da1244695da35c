/*
 * Declares one realmGet$ and one realmSet$ method per message field, so Realm can read and write a
 * mailbox message through this interface. Each setter takes the same type its getter returns.
 */
package io.realm;

import com.bradetia.FinalSurge.models.MailboxRecipientUser;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_MailboxMessageRealmProxyInterface {
    public MailboxRecipientUser realmGet$from();
    /**
     * isInbox and read are boxed Boolean, so each may hold null as well as true or false, and
     * callers must check before unboxing.
     */
    public Boolean realmGet$isInbox();
    public String realmGet$key();
    public Boolean realmGet$read();
    public String realmGet$subject();
    public String realmGet$text();
    public Date realmGet$timestamp();
    /**
     * to holds many MailboxRecipientUser links in a RealmList, while from holds a single link of
     * that type.
     */
    public RealmList<MailboxRecipientUser> realmGet$to();
    public String realmGet$userKey();
    public void realmSet$from(MailboxRecipientUser value);
    public void realmSet$isInbox(Boolean value);
    public void realmSet$key(String value);
    public void realmSet$read(Boolean value);
    public void realmSet$subject(String value);
    public void realmSet$text(String value);
    public void realmSet$timestamp(Date value);
    public void realmSet$to(RealmList<MailboxRecipientUser> value);
    public void realmSet$userKey(String value);
}
