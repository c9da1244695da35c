// Stand-in for MPAndroidChart's XAxis (a fork with multi-line labels).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * The library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mMultiLineLabel = false;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    /** A multi-line label is split at its line breaks, one line under the other. */
    public boolean isMultiLineLabel() {
        return mMultiLineLabel;
    }

    public void setMultiLineLabel(boolean enabled) {
        mMultiLineLabel = enabled;
    }
}
