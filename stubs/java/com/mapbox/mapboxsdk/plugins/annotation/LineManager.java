// Stand-in for the Mapbox annotation plugin's LineManager: nothing is drawn, so the lines created are not kept.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public class LineManager {

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style) {
    }

    public void create(LineOptions options) {
    }
}
