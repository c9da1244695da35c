/*
 * Provides an EditText that lets the keyboard's action key show. After the superclass fills the
 * editor options, it clears IME_FLAG_NO_ENTER_ACTION, which multi-line fields otherwise set.
 */
package com.bradetia.FinalSurge.util

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

class ActionEditText: AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        var conn: InputConnection? = super.onCreateInputConnection(outAttrs)
        // ANDing with the inverted flag clears only that bit and keeps every other option bit.
        outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()

        return conn
    }
}
