/*
 * Clickable text span that passes every tap to its supplied, replaceable listener.
 */
package com.bradetia.FinalSurge.util

import android.text.style.ClickableSpan
import android.view.View

class InternalURLSpan(internal var mListener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        mListener.onClick(widget)
    }
}
