// Stand-in for the Mapbox Maps SDK's Expression: only the "get" of a feature property.
package com.mapbox.mapboxsdk.style.expressions;

public class Expression {

    private final String key;

    private Expression(String key) {
        this.key = key;
    }

    public static Expression get(String key) {
        return new Expression(key);
    }
}
