package com.bradetia.FinalSurge.util

import android.view.ViewTreeObserver
import android.widget.TextView
import com.bradetia.FinalSurge.extensions.shortenLinks

object ExpandableTextView {
    /**
     * Resize a textview
     * @param textView target textview
     * @param maxLine max line to show
     * @param expandText something like "... Read more"
     */
    private fun doResizeTextView(textView: TextView, maxLine: Int, expandText: String) {
        // The tag keeps the first text seen, so later calls with shortened text do not overwrite
        // the full original.
        if (textView.tag == null) {
            textView.tag = textView.text
        }

        val vto = textView.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val obs = textView.viewTreeObserver

                // The listener removes itself on its first call, so each resize runs once per
                // layout pass it was added for.
                obs.removeOnGlobalLayoutListener(this)
                var lineEndIndex: Int
                val text: String

                if (maxLine > 0 && textView.lineCount >= maxLine) {
                    lineEndIndex = textView.layout.getLineEnd(maxLine - 1)
                    // The cut is moved back by the length of expandText so the "... " and suffix
                    // fit on the last kept line; the cut never moves before the start of the text.
                    text = (textView.text.subSequence(0, (lineEndIndex - expandText.length + 1).coerceAtLeast(0))
                            .toString() + "... " + expandText)
                } else {
                    lineEndIndex = textView.layout.getLineEnd(textView.layout.lineCount - 1)
                    text = (textView.text.subSequence(0, lineEndIndex).toString()
                            + expandText)
                }
                textView.text = text
                textView.shortenLinks(text)
            }
        })

    }

    /**
     * @param textView target textview
     * @param isViewMore enable or disable ViewMore
     */
    fun viewMore(textView: TextView, isViewMore: Boolean) {
        textView.layoutParams = textView.layoutParams
        val source = if (isViewMore) (textView.tag as? CharSequence ?: textView.text) else textView.text
        textView.setText(source.toString(), TextView.BufferType.SPANNABLE)
        textView.shortenLinks(textView.text.toString())
        textView.invalidate()

        if (isViewMore) {
            // A max line of -1 skips truncation and keeps every line, adding only the padding
            // suffix.
            doResizeTextView(textView, -1, "             ")
        } else {
            doResizeTextView(textView, 5, "             ")
        }

    }
}
