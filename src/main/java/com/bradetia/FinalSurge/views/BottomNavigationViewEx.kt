/*
 * Wraps the third-party bottom navigation view so that one call applies a fixed look and attaches
 * the selection listener. It allows up to six items and drops the listener when the view leaves
 * the window.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationViewEx : com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the listener here means the detached view no longer holds a reference to the
        // caller's handler.
        setOnNavigationItemSelectedListener(null)
    }

    private fun setupStyles() {
        enableAnimation(false)
        setItemHorizontalTranslationEnabled(false)
        labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED
        setTextVisibility(true)
        menu.setGroupCheckable(0, true, true)
        // A null tint list shows the icons in their own drawable colors.
        itemIconTintList = null
    }

    fun setupBottomNavigationActions(listener: BottomNavigationView.OnNavigationItemSelectedListener) {
        setupStyles()
        setOnNavigationItemSelectedListener(listener)
    }

    override fun getMaxItemCount(): Int {
        return 6
    }
}
