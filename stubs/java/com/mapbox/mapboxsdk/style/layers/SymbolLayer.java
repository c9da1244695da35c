// Stand-in for the Mapbox Maps SDK's SymbolLayer: nothing is drawn, so its id, source and properties are not kept.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer {

    public SymbolLayer(String id, String sourceId) {
    }

    public SymbolLayer withProperties(PropertyValue<?>... values) {
        return this;
    }
}
