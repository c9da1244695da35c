/*
 * Declares accessor pairs for a key, a name, a profile URL and two flags.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxyInterface {
    /**
     * isAthlete is a boxed Boolean that may be null, unlike isSelectedRecipient, which is a
     * primitive boolean and always holds true or false.
     */
    public Boolean realmGet$isAthlete();
    public boolean realmGet$isSelectedRecipient();
    public String realmGet$key();
    public String realmGet$name();
    public String realmGet$profileUrl();
    public void realmSet$isAthlete(Boolean value);
    public void realmSet$isSelectedRecipient(boolean value);
    public void realmSet$key(String value);
    public void realmSet$name(String value);
    public void realmSet$profileUrl(String value);
}
