// Stand-in for the Mapbox Maps SDK's GeoJsonSource: an id and the features it serves (real com.mapbox.geojson types).
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource {

    private final String id;
    private final FeatureCollection features;

    public GeoJsonSource(String id, FeatureCollection features) {
        this.id = id;
        this.features = features;
    }

    public String getId() {
        return id;
    }
}
