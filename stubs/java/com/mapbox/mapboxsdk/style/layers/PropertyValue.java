// Stand-in for the Mapbox Maps SDK's PropertyValue: a named layer property; nothing is drawn, so its value is not kept.
package com.mapbox.mapboxsdk.style.layers;

public class PropertyValue<T> {

    public PropertyValue(String name, T value) {
    }
}
