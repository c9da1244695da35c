// Stand-in for MPAndroidChart's Description: a chart's caption, kept but not drawn here.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
