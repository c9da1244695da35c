/*
 * Declares accessors for one thumbnail: its url String and its nullable Integer width and height.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxyInterface {

    public String realmGet$url();
    public void realmSet$url(String value);
    public Integer realmGet$width();
    public void realmSet$width(Integer value);
    public Integer realmGet$height();
    public void realmSet$height(Integer value);
}
