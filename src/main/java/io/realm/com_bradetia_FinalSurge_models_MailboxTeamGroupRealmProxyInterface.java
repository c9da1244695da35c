/*
 * Declares accessor pairs for a key and a name, and for athletes, which is held as a RealmList of
 * MailboxRecipientUser links.
 */
package io.realm;

import com.bradetia.FinalSurge.models.MailboxRecipientUser;

public interface com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxyInterface {
    public RealmList<MailboxRecipientUser> realmGet$athletes();
    public String realmGet$key();
    public String realmGet$name();
    public void realmSet$athletes(RealmList<MailboxRecipientUser> value);
    public void realmSet$key(String value);
    public void realmSet$name(String value);
}
