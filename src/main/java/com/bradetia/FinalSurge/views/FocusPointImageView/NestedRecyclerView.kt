package com.bradetia.FinalSurge.views.FocusPointImageView

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView placed inside another scrolling container; it leaves vertical scrolling to that
 * container.
 */
class NestedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RecyclerView(context, attrs, defStyle) {

    init {
        // The list takes no part in nested scrolling, so the enclosing container handles the
        // scrolling.
        isNestedScrollingEnabled = false
    }
}
