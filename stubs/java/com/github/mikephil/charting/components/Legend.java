// Stand-in for MPAndroidChart's Legend: kept but not drawn here.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
