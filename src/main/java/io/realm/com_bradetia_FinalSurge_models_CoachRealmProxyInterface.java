/*
 * Declares realmGet$ and realmSet$ pairs for a coach: user key, company name, names, email, phone
 * and profile picture URL, plus a confirmed flag.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_CoachRealmProxyInterface {

    public String realmGet$userKey();
    public String realmGet$companyName();
    /**
     * confirmed is a primitive boolean, so unlike the String fields beside it, it can never be
     * null.
     */
    public boolean realmGet$confirmed();
    public String realmGet$firstName();
    public String realmGet$lastName();
    public String realmGet$email();
    public String realmGet$phone();
    public String realmGet$profilePicUrl();
    public void realmSet$userKey(String value);
    public void realmSet$companyName(String value);
    public void realmSet$confirmed(boolean value);
    public void realmSet$firstName(String value);
    public void realmSet$lastName(String value);
    public void realmSet$email(String value);
    public void realmSet$phone(String value);
    public void realmSet$profilePicUrl(String value);
}
