// Stand-in for the Mapbox Maps SDK's GeoJsonSource: nothing is drawn, so its id and features (real com.mapbox.geojson types) are not kept.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource {

    public GeoJsonSource(String id, FeatureCollection features) {
    }
}
