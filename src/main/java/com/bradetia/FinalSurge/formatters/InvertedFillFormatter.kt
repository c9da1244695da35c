/*
 * Makes a line chart fill toward its data set's highest Y value, so the shaded area lies above the
 * line instead of below it.
 */
package com.bradetia.FinalSurge.formatters

import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class InvertedFillFormatter : IFillFormatter {
    override fun getFillLinePosition(dataSet: ILineDataSet, dataProvider: LineDataProvider): Float {
        return dataSet.yMax
    }
}
