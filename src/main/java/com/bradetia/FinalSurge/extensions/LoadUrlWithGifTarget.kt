/*
 * Glide target that hands each loaded GIF to a separate GifImageView, not the ImageView it was
 * built with; a null resource clears that view.
 */
package com.bradetia.FinalSurge.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import pl.droidsonroids.gif.GifImageView

class LoadUrlWithGifTarget(private val gifView: GifImageView, view: ImageView) :
    ImageViewTarget<GifDrawable?>(view) {

    override fun setResource(resource: GifDrawable?) {
        gifView.setImageDrawable(resource as Drawable?)
    }
}
