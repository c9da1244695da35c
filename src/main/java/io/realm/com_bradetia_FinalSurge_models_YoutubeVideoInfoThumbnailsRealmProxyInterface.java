/*
 * Declares accessors for two thumbnail links, high and standard, each a separate
 * YoutubeVideoInfoThumbnail that may be null.
 */
package io.realm;

import com.bradetia.FinalSurge.models.YoutubeVideoInfoThumbnail;

public interface com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxyInterface {

    public YoutubeVideoInfoThumbnail realmGet$high();
    public void realmSet$high(YoutubeVideoInfoThumbnail value);
    public YoutubeVideoInfoThumbnail realmGet$standard();
    public void realmSet$standard(YoutubeVideoInfoThumbnail value);
}
