/*
 * Declares get and set accessors for one chart data point: its name, intensity text, border flag,
 * x position and y range as floats.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxyInterface {
    boolean realmGet$drawBorder();

    String realmGet$intensity();

    String realmGet$name();

    float realmGet$x();

    float realmGet$yMax();

    float realmGet$yMin();

    void realmSet$drawBorder(boolean value);

    void realmSet$intensity(String value);

    void realmSet$name(String value);

    void realmSet$x(float value);

    void realmSet$yMax(float value);

    void realmSet$yMin(float value);
}
