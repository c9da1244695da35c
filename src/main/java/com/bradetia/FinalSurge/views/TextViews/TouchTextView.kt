/*
 * A touch listener that tells a tap from a long press on a TextView. ACTION_DOWN schedules a
 * runnable that sets goneFlag and calls onLongTap after the delay; ACTION_UP and every other
 * action cancel it. On release without a long press, the touch point becomes a text offset, and a
 * ClickableSpan there is clicked. If there is no span, onTap runs. After a long press, release
 * still calls onTap.
 */
package com.bradetia.FinalSurge.views.TextViews

import android.os.Handler
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class TouchTextView (
        var spannable: Spannable,
        val onLongTap: () -> Unit = { },
        val onTap: () -> Unit = { }

): View.OnTouchListener
{
    // The hold time, in milliseconds, before a press counts as long.
    private val delay: Long = 500
    private val handler = Handler()
    private var goneFlag = false
    override fun onTouch(textView: View, event: MotionEvent): Boolean {

        if (textView !is TextView)
            return false

        when (event.action) {
            MotionEvent.ACTION_UP -> {

                handler.removeCallbacks(mLongPressed);

                if (!goneFlag) {
                    var x = event.x
                    var y = event.y

                    // Removing the padding and adding the scroll offset put the point into the
                    // text layout's coordinates.
                    x -= textView.totalPaddingLeft
                    y -= textView.totalPaddingTop

                    x += textView.scrollX
                    y += textView.scrollY

                    val layout = textView.layout
                    val line = layout.getLineForVertical(y.toInt())
                    val off = layout.getOffsetForHorizontal(line, x)

                    val links = spannable.getSpans(off, off, ClickableSpan::class.java)
                    val link = links?.firstOrNull()
                    if (link != null) {
                        link.onClick(textView)
                        return false
                    }
                }

                onTap.invoke()
            }
            MotionEvent.ACTION_DOWN -> {

                goneFlag = false
                handler.postDelayed(mLongPressed, delay);
            }
            else -> handler.removeCallbacks(mLongPressed)
        }
        return true

    }
    private var mLongPressed = Runnable {
        goneFlag = true
        onLongTap.invoke()
    }
}
