/*
 * Scales a bitmap so it covers the output size, then shifts it so the focus point sits as near the
 * centre as the edges allow, and draws it into a pooled bitmap. equals, hashCode and the disk
 * cache key all depend on the focus, so Glide caches each focus separately.
 */
package com.bradetia.FinalSurge.util.GlideTranformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentFocusPoint

import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Like a center crop, but the crop window is centred on the focus point (x and y as fractions of
 * the picture's width and height) as far as the picture's edges allow.
 */
class FocusTransformation(focus: SocialWallPostAttachmentFocusPoint) : BitmapTransformation() {

    private val focusX = focus.x
    private val focusY = focus.y

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // No work is done when the sizes already match, even if the focus is off-centre.
        if (toTransform.width == outWidth && toTransform.height == outHeight) return toTransform

        // The larger ratio makes both sides at least the output's: 1000x500 into 200x200 gives
        // 0.4, so 400x200.
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val scaledWidth = toTransform.width * scale
        val scaledHeight = toTransform.height * scale

        // The offsets put the focus in the middle of the output, then keep the picture covering it.
        val dx = (outWidth / 2f - focusX * scaledWidth).coerceIn(minOf(outWidth - scaledWidth, 0f), 0f)
        // As for dx above: with focusX 0.9 in that case dx is 100 - 360 = -260, clamped to -200 so
        // the right edge meets the output's.
        val dy = (outHeight / 2f - focusY * scaledHeight).coerceIn(minOf(outHeight - scaledHeight, 0f), 0f)

        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)

        // A pooled bitmap is reused where possible; a source with no config falls back to
        // ARGB_8888.
        val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setHasAlpha(toTransform.hasAlpha())
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is FocusTransformation && other.focusX == focusX && other.focusY == focusY
    }

    override fun hashCode(): Int {
        return ID.hashCode() + 31 * focusX.hashCode() + 961 * focusY.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
        // Eight bytes follow the ID: the two floats of the focus.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(focusX).putFloat(focusY).array())
    }

    companion object {
        private const val ID = "com.bradetia.FinalSurge.util.GlideTranformations.FocusTransformation"
    }
}
