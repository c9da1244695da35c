/*
 * Declares accessors for a video snippet's title and description Strings and its one linked
 * YoutubeVideoInfoThumbnails object, which leads on to the individual thumbnails.
 */
package io.realm;

import com.bradetia.FinalSurge.models.YoutubeVideoInfoThumbnails;

public interface com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxyInterface {

    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public YoutubeVideoInfoThumbnails realmGet$thumbnails();
    public void realmSet$thumbnails(YoutubeVideoInfoThumbnails value);
}
