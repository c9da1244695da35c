// Stand-in for the Mapbox Maps SDK's Style: nothing is drawn, so the style URI, images, sources and layers given are not kept.
package com.mapbox.mapboxsdk.maps;

import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

public class Style {

    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";

    private Style() {
    }

    public void addLayer(SymbolLayer layer) {
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {

        public Builder fromUri(String uri) {
            return this;
        }

        @SafeVarargs
        public final Builder withDrawableImages(Pair<String, Drawable>... values) {
            return this;
        }

        public Builder withSource(GeoJsonSource source) {
            return this;
        }

        Style build() {
            return new Style();
        }
    }
}
