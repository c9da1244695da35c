/*
 * Declares accessors for a video info record: a String id and a single linked
 * YoutubeVideoInfoSnippet, which may be null.
 */
package io.realm;

import com.bradetia.FinalSurge.models.YoutubeVideoInfoSnippet;

public interface com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxyInterface {

    public String realmGet$id();
    public void realmSet$id(String value);
    public YoutubeVideoInfoSnippet realmGet$snippet();
    public void realmSet$snippet(YoutubeVideoInfoSnippet value);
}
