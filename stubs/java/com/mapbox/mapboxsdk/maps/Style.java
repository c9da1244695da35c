// Stand-in for the Mapbox Maps SDK's Style: holds the style URI, images, sources and layers.
package com.mapbox.mapboxsdk.maps;

import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.LinkedHashMap;
import java.util.Map;

public class Style {

    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";

    private final String uri;
    private final Map<String, Drawable> images;
    private final Map<String, GeoJsonSource> sources;
    private final Map<String, SymbolLayer> layers = new LinkedHashMap<>();

    private Style(Builder builder) {
        uri = builder.uri;
        images = new LinkedHashMap<>(builder.images);
        sources = new LinkedHashMap<>(builder.sources);
    }

    public void addLayer(SymbolLayer layer) {
        layers.put(layer.getId(), layer);
    }

    public SymbolLayer getLayer(String id) {
        return layers.get(id);
    }

    public GeoJsonSource getSource(String id) {
        return sources.get(id);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {

        private String uri;
        private final Map<String, Drawable> images = new LinkedHashMap<>();
        private final Map<String, GeoJsonSource> sources = new LinkedHashMap<>();

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        @SafeVarargs
        public final Builder withDrawableImages(Pair<String, Drawable>... values) {
            for (Pair<String, Drawable> value : values) images.put(value.first, value.second);
            return this;
        }

        public Builder withSource(GeoJsonSource source) {
            sources.put(source.getId(), source);
            return this;
        }

        Style build() {
            return new Style(this);
        }
    }
}
