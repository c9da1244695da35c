package com.bradetia.FinalSurge.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.bradetia.FinalSurge.R

/**
 * Up to four pictures in one image, as for a group of people: one fills it, two share it in
 * halves, three take the left half and the right quarters, four take a quarter each. Slots whose
 * picture is missing or not loaded yet show a grey placeholder.
 */
class MultiImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatImageView(context, attrs, defStyle) {

    enum class Shape {
        CIRCLE,
        RECTANGLE
    }

    private var shape = Shape.RECTANGLE
    /**
     * One slot per picture, in order; the size is 0 to 4 and decides the layout.
     */
    private val bitmaps = arrayListOf<Bitmap?>()
    /**
     * Kept so clear() can cancel loads still running.
     */
    private val targets = arrayListOf<CustomTarget<Bitmap>>()
    private val placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.borderBase) }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val clipPath = Path()

    fun setShape(shape: Shape) {
        this.shape = shape
        invalidate()
    }

    /** Drops all pictures and placeholders and cancels loads still running. */
    fun clear() {
        targets.forEach { Glide.with(context).clear(it) }
        targets.clear()
        bitmaps.clear()
        invalidate()
    }

    /** Empty slots for count pictures (at most four). */
    fun setupPlacholders(count: Int) {
        bitmaps.clear()
        // Counts above four are capped. Zero or less leaves no slots, and the view then draws as a
        // plain ImageView.
        repeat(minOf(count, MAX_IMAGES)) { bitmaps.add(null) }
        invalidate()
    }

    /** Loads the pictures into the slots in order; a null or empty url leaves its placeholder. */
    fun loadUrls(urls: List<String?>) {
        // Adds slots for the urls but never removes any; pictures already loaded stay.
        while (bitmaps.size < minOf(urls.size, MAX_IMAGES)) bitmaps.add(null)
        urls.take(MAX_IMAGES).forEachIndexed { index, url ->
            if (url.isNullOrEmpty()) return@forEachIndexed
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The slot list may have shrunk through clear() or setupPlacholders before the
                    // load finished.
                    if (index < bitmaps.size) {
                        bitmaps[index] = resource
                        invalidate()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Glide may reuse the bitmap after this, so it must no longer be drawn.
                    if (index < bitmaps.size) bitmaps[index] = null
                }
            }
            targets.add(target)
            Glide.with(context).asBitmap().load(url).into(target)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // With no slots or no size, the view falls back to ordinary ImageView drawing.
        if (bitmaps.isEmpty() || width == 0 || height == 0) {
            super.onDraw(canvas)
            return
        }
        // Saved so the circle clip does not outlast this draw.
        val save = canvas.save()
        if (shape == Shape.CIRCLE) {
            clipPath.reset()
            // The circle is centred with half the shorter side as its radius. A view that is not
            // square leaves strips at the sides undrawn.
            clipPath.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        slots(bitmaps.size).forEachIndexed { index, slot ->
            val bitmap = bitmaps[index]
            if (bitmap == null) canvas.drawRect(slot, placeholderPaint)
            else canvas.drawBitmap(bitmap, centerCrop(bitmap, slot), slot, bitmapPaint)
        }
        canvas.restoreToCount(save)
    }

    /** The part of each slot's picture to draw, in order: left side first, then top before bottom. */
    private fun slots(count: Int): List<RectF> {
        val w = width.toFloat()
        val h = height.toFloat()
        val left = RectF(0f, 0f, w / 2, h)
        val right = RectF(w / 2, 0f, w, h)
        return when (count) {
            1 -> listOf(RectF(0f, 0f, w, h))
            2 -> listOf(left, right)
            3 -> listOf(left, RectF(w / 2, 0f, w, h / 2), RectF(w / 2, h / 2, w, h))
            else -> listOf(RectF(0f, 0f, w / 2, h / 2), RectF(0f, h / 2, w / 2, h), RectF(w / 2, 0f, w, h / 2), RectF(w / 2, h / 2, w, h))
        }
    }

    /** The middle part of the bitmap with the slot's proportions. */
    private fun centerCrop(bitmap: Bitmap, slot: RectF): Rect {
        val slotRatio = slot.width() / slot.height()
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height
        // A 400x200 bitmap in a 50x100 slot gives a crop width of 100 at x 150, that is Rect(150,
        // 0, 250, 200).
        return if (bitmapRatio > slotRatio) {
            val cropWidth = (bitmap.height * slotRatio).toInt()
            val x = (bitmap.width - cropWidth) / 2
            Rect(x, 0, x + cropWidth, bitmap.height)
        } else {
            // A 200x400 bitmap in a 100x50 slot gives a crop height of 100 at y 150, that is
            // Rect(0, 150, 200, 250).
            val cropHeight = (bitmap.width / slotRatio).toInt()
            val y = (bitmap.height - cropHeight) / 2
            Rect(0, y, bitmap.width, y + cropHeight)
        }
    }

    companion object {
        private const val MAX_IMAGES = 4
    }
}
