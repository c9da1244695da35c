// Stand-in for the Mapbox Maps SDK's Expression: only the "get" of a feature property; nothing reads it.
package com.mapbox.mapboxsdk.style.expressions;

public class Expression {

    private Expression() {
    }

    public static Expression get(String key) {
        return new Expression();
    }
}
