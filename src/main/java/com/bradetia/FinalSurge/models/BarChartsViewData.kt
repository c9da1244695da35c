/*
 * Bundles the zones, total time, average, weighted and max values, and the labels for one bar
 * chart view. The edit click listener is assigned after construction.
 */
package com.bradetia.FinalSurge.models

import android.view.View

class BarChartsViewData(
    val zones: List<Zone>,
    val totalTime: Double?,
    val valueAverage: Int?,
    val valueWeighted: Int?,
    val valueMax: Int?,
    val title: String?,
    val isBike:Boolean = false,
    val unit: String? = "",
    val titleIcon: Int? = null,
    val subTitle: String? = null
) {
    var onEditButtonClick:View.OnClickListener? = null
}
