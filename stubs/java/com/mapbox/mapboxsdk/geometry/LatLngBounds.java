// Stand-in for the Mapbox Maps SDK's LatLngBounds: nothing is drawn, so the included points are not kept.
package com.mapbox.mapboxsdk.geometry;

import java.util.List;

public class LatLngBounds {

    private LatLngBounds() {
    }

    public static final class Builder {

        public Builder includes(List<LatLng> latLngs) {
            return this;
        }

        public LatLngBounds build() {
            // Never throws; the SDK needs at least two points.
            return new LatLngBounds();
        }
    }
}
