/*
 * Holds one shared nullable Bitmap on the companion instance, so one caller can set it and another
 * can read it.
 */
package com.bradetia.FinalSurge.util

import android.graphics.Bitmap

class BitmapHelper {
    var bitmap: Bitmap? = null

    fun clearBitmap() {
        bitmap = null
    }

    companion object {
        val instance = BitmapHelper()
    }
}
