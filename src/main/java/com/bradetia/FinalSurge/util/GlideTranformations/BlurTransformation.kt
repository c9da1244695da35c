package com.bradetia.FinalSurge.util.GlideTranformations

import android.graphics.Bitmap

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * Blurs the picture: it is shrunk by SAMPLING and each pixel then takes the average of the
 * pixels within RADIUS of it, first along the rows and then along the columns.
 */
class BlurTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // maxOf keeps at least one pixel per side; e.g. 10x3 with SAMPLING 4 becomes 2x1.
        val width = maxOf(1, toTransform.width / SAMPLING)
        val height = maxOf(1, toTransform.height / SAMPLING)
        val small = Bitmap.createScaledBitmap(toTransform, width, height, true)

        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        // Rows: neighbours 1 apart, and each row starts width further on. The second pass runs the
        // columns, with neighbours width apart and starts 1 apart.
        boxBlur(pixels, width, height, 1, width)
        boxBlur(pixels, height, width, width, 1)

        // The result keeps the shrunken size, not outWidth by outHeight.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        if (small != toTransform) small.recycle()
        return result
    }

    /**
     * Averages each of `lines` lines of `length` pixels; step is the distance between neighbours
     * in a line and lineStep the distance between the starts of two lines.
     */
    private fun boxBlur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        val line = IntArray(length)
        for (l in 0 until lines) {
            val start = l * lineStep
            // The line is copied first so the averages read unblurred values, not ones this pass
            // already wrote.
            for (i in 0 until length) line[i] = pixels[start + i * step]
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                // The window is cut at the edges, so n shrinks there: with RADIUS 6 the first
                // pixel averages 7 values and a middle one 13.
                val from = maxOf(0, i - RADIUS)
                val to = minOf(length - 1, i + RADIUS)
                for (j in from..to) {
                    val c = line[j]
                    // ushr keeps alpha unsigned; shr would make it negative for opaque pixels.
                    a += c ushr 24
                    r += (c shr 16) and 0xFF
                    g += (c shr 8) and 0xFF
                    b += c and 0xFF
                }
                val n = to - from + 1
                pixels[start + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    /**
     * Every instance blurs alike, so any two are equal and share one cache key.
     */
    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    companion object {
        private const val ID = "com.bradetia.FinalSurge.util.GlideTranformations.BlurTransformation"
        private const val SAMPLING = 4
        private const val RADIUS = 6
    }
}
