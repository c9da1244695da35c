/*
 * Declares accessor pairs for a key, a name and a selection flag, which as a primitive boolean can
 * never be null.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxyInterface {
    public boolean realmGet$isSelectedRecipient();
    public String realmGet$key();
    public String realmGet$name();
    public void realmSet$isSelectedRecipient(boolean value);
    public void realmSet$key(String value);
    public void realmSet$name(String value);
}
