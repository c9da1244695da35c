// Stand-in for the Mapbox annotation plugin's LineManager: keeps the lines created on a map's style.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class LineManager {

    private final List<LineOptions> lines = new ArrayList<>();

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style) {
    }

    public void create(LineOptions options) {
        lines.add(options);
    }
}
