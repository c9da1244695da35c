/*
 * Declares accessor pairs for a maintenance reason: an id, a language, a title, a description, and
 * a notification title and message.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxyInterface {
    public String realmGet$description();
    /**
     * id is a boxed Integer, so it can be null where a primitive int could not.
     */
    public Integer realmGet$id();
    public String realmGet$language();
    public String realmGet$notificationMessage();
    public String realmGet$notificationTitle();
    public String realmGet$title();
    public void realmSet$description(String value);
    public void realmSet$id(Integer value);
    public void realmSet$language(String value);
    public void realmSet$notificationMessage(String value);
    public void realmSet$notificationTitle(String value);
    public void realmSet$title(String value);
}
