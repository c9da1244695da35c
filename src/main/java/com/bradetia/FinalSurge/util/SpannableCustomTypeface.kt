/*
 * Applies a given Typeface to spanned text for both drawing and measuring, so measured width
 * matches what is drawn. When the paint's previous typeface had bold or italic and the new one
 * lacks it, the style is faked instead.
 */
package com.bradetia.FinalSurge.util

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.TypefaceSpan

class SpannableCustomTypeface(family: String?, type: Typeface) :
    TypefaceSpan(family), Parcelable {
    private var newType: Typeface? = type

    override fun updateDrawState(ds: TextPaint) {
        newType?.let { applyCustomTypeFace(ds, it) }
    }

    override fun updateMeasureState(paint: TextPaint) {
        newType?.let { applyCustomTypeFace(paint, it) }
    }

    companion object {
        /**
         * fake holds style bits set on the old typeface but missing from tf; for example old
         * BOLD_ITALIC (3) with tf BOLD (1) gives 3 and not 1, which is 2, so only the italic skew
         * is added.
         */
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

}
