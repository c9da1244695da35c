package com.bradetia.FinalSurge.UI.fragments.More

import android.util.TypedValue
import androidx.annotation.DimenRes
import com.jaredrummler.materialspinner.MaterialSpinner

/**
 * Sets the spinner's text size from a dimension resource.
 */
fun MaterialSpinner.setupTextSize(@DimenRes size: Int) {
    // getDimension already gives pixels, so the unit is PX; sp would scale the size a second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(size))
}

/**
 * Marks the item at position as selected (the dropdown leaves it out) and keeps the text shown.
 */
fun MaterialSpinner.setupSelectedIndex(position: Int) {
    // Setting selectedIndex replaces the shown text, so the text is saved here and put back
    // afterwards.
    val shownText = text
    selectedIndex = position
    text = shownText
}

/**
 * Makes the spinner, and so its dropdown, at least as wide as the given text.
 */
fun MaterialSpinner.updateModalWidth(widestText: String) {
    // The measured text width plus the left and right padding, e.g. 120 px of text with 16 px on
    // each side gives 152.
    minWidth = paint.measureText(widestText).toInt() + compoundPaddingLeft + compoundPaddingRight
}
