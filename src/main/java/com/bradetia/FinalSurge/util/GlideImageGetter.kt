package com.bradetia.FinalSurge.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the pictures of an HTML text with Glide. Each picture starts empty and is filled in when
 * it arrives, scaled down to the text's width when wider, and the text is laid out again.
 */
class GlideImageGetter(private val context: Context, private val textView: TextView) : Html.ImageGetter {

    /**
     * Returns at once with an empty holder, whose bounds stay zero until the bitmap arrives, so
     * the text shows no gap before then.
     */
    override fun getDrawable(source: String?): Drawable {
        val holder = ImageHolder()

        Glide.with(context).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                var width = resource.width
                var height = resource.height
                // Scales only when the text width is known and smaller than the picture. Before
                // layout it is 0 and the full size is kept. E.g. 1200x800 into 600 becomes
                // 600x400.
                if (maxWidth in 1 until width) {
                    height = height * maxWidth / width
                    width = maxWidth
                }

                val drawable = BitmapDrawable(context.resources, resource)
                drawable.setBounds(0, 0, width, height)
                holder.drawable = drawable
                // The text layout reads the holder's bounds, not the inner drawable's, so both
                // must be set.
                holder.setBounds(0, 0, width, height)

                // Setting the text again makes the layout take the picture's new size.
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Drops the bitmap Glide is about to reuse, so draw then paints nothing.
                holder.drawable = null
            }
        })

        return holder
    }

    private class ImageHolder : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            drawable?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            drawable?.colorFilter = colorFilter
        }

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
