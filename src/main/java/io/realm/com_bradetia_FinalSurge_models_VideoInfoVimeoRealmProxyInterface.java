/*
 * Declares paired get and set accessors for the four String properties of a Realm-stored
 * video-info record: thumbnail, id, title and description.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxyInterface {
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
