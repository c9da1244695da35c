package com.bradetia.FinalSurge.views.Buttons

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import com.bradetia.FinalSurge.R

/**
 * A round icon button on a light circle.
 */
class RoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatImageButton(context, attrs, defStyle) {

    init {
        // Set after the super constructor, so it replaces any background from XML or a style.
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.borderLighter))
        }
        // CENTER_INSIDE keeps the whole icon and never enlarges it.
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * Shows the icon and runs onClick on every tap; calling it again replaces both.
     */
    fun setupButton(@DrawableRes icon: Int, onClick: () -> Unit) {
        setImageResource(icon)
        setOnClickListener { onClick() }
    }
}
