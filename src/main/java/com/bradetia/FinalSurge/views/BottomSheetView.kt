/*
 * Hosts a bottom sheet, inflated from a layout attribute, inside a coordinator layout and drives
 * it through Material's BottomSheetBehavior. The behavior is created in a post to the sheet view,
 * so until that runs every state method does nothing and every getter reports false or 0. The peek
 * height, hideability and initial state come from styled attributes. State changes, slide offsets
 * and changes to this view's translationY are passed to the listener, and during a drag the sheet
 * snaps between expanded, half-expanded and collapsed by thirds of the slide range.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.safeLet

class BottomSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : androidx.coordinatorlayout.widget.CoordinatorLayout(context, attrs, defStyle) {

    /**
     * Values mirror the integers of the sheet_state attribute, and init maps each one to its state
     * setter; any other value leaves the behavior's default state.
     */
    enum class State(val value: Int) {
        Collapsed(0),
        HalfExpanded(1),
        Expanded(2),
        Hidden(3)
    }

    interface BottomSheetListener {

        fun onBottomSheetSlide(slideOffset: Float, totalOffset: Float)

        fun onBottomSheetTranslationY(translationY: Float)

        fun onBottomSheetAction(action: Int)
    }

    private var mListener: BottomSheetListener? = null
    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Holds the last settled, non-dragging state, so onSlide does not set the same snap state
     * again on every slide event.
     */
    private var lastState: Int = 0
    /**
     * Starts as the translationY at construction; the draw listener compares against it so that
     * onBottomSheetTranslationY fires only on a change.
     */
    private var previousTranslationY: Float = translationY

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetView)
        val layoutId = styledAttrs.getResourceId(R.styleable.BottomSheetView_sheet_layout, 0)
        // A zero id means no layout was given, so nothing is inflated; if no bottomSheet view
        // exists at this point, the post below is skipped and the behavior stays null.
        if (layoutId > 0) {
            inflate(context, layoutId, this)
        }
        val initialState = styledAttrs.getInt(R.styleable.BottomSheetView_sheet_state, 0)
        val peekHeight = styledAttrs.getDimensionPixelSize(R.styleable.BottomSheetView_sheet_peek_height, 0)
        val peekHeightFromBottom = styledAttrs.getDimensionPixelSize(R.styleable.BottomSheetView_sheet_to_bottom, 0)
        val peekHeightFromTop = styledAttrs.getDimensionPixelSize(R.styleable.BottomSheetView_sheet_from_top, 0)
        styledAttrs.recycle()

        val bottomSheet = findViewById<NestedScrollView>(R.id.bottomSheet)
        // Posting defers setup to a later message, so the measuredHeight used by the peek
        // calculations reflects a measure pass.
        bottomSheet?.post(object : Runnable {
            override fun run() {
                mBottomSheetBehavior = BottomSheetBehavior.from(findViewById<NestedScrollView>(R.id.bottomSheet))

                // The sheet is hideable only when neither sheet_peek_height nor sheet_to_bottom is
                // set; sheet_from_top does not affect it.
                mBottomSheetBehavior?.isHideable = (peekHeight == 0 && peekHeightFromBottom == 0)
                mBottomSheetBehavior?.halfExpandedRatio = 1 / 2f

                if (peekHeight > 0) {
                    mBottomSheetBehavior?.peekHeight = peekHeight
                }
                if (peekHeightFromBottom > 0) {
                    // Peek is the sheet height minus the distance, so a height of 1200 and an
                    // attribute of 300 give a peek of 900, overriding sheet_peek_height.
                    mBottomSheetBehavior?.peekHeight = findViewById<NestedScrollView>(R.id.bottomSheet).measuredHeight - peekHeightFromBottom
                }
                if (peekHeightFromTop > 0) {
                    // Set last, so a top value overrides both other peek settings; height 1200
                    // and attribute 100 give a peek of 1100.
                    mBottomSheetBehavior?.peekHeight = findViewById<NestedScrollView>(R.id.bottomSheet).measuredHeight - peekHeightFromTop
                }

                when (initialState) {
                    State.Collapsed.value -> collapse()
                    State.HalfExpanded.value -> halfExpand()
                    State.Expanded.value -> expand()
                    State.Hidden.value -> hide()
                }

                // Seeds lastState with the state reached by the initial call, so the first drag's
                // snap checks start from it.
                lastState = mBottomSheetBehavior!!.state

                mBottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

                // Catches changes to this view's translationY, which the behavior callback does
                // not report.
                viewTreeObserver?.addOnDrawListener(object : ViewTreeObserver.OnDrawListener {
                    override fun onDraw() {
                        if (previousTranslationY != translationY) {
                            previousTranslationY = translationY
                            mListener?.onBottomSheetTranslationY(translationY)
                        }
                    }
                })
            }
        })
    }

    fun alignBelow(view: ViewGroup) {
        // Sets the peek so the collapsed sheet's top meets the view's bottom: a sheet height of
        // 1200 and view.bottom of 400 give a peek of 800. The expand then collapse lets the sheet
        // settle again at the new peek even if it was already collapsed.
        safeLet(view.bottom, view.paddingTop, view.paddingBottom) { viewBottomInContainer, viewTopPadding, viewBottomPadding ->
            mBottomSheetBehavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = findViewById<NestedScrollView>(R.id.bottomSheet).measuredHeight - (viewBottomInContainer)
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            mBottomSheetBehavior?.isHideable = false
        }
    }

    fun setListener(listener: BottomSheetListener) {
        mListener = listener
    }

    fun toggle() {
        // Any state other than expanded, including hidden or half-expanded, leads to expand.
        if (mBottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
            expand()
        } else {
            collapse()
        }
    }

    fun expand() {
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun halfExpand() {
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    fun collapse() {
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun hide() {
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    val isCollapsed: Boolean
        get() {
            return mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
        }

    val isExpanded: Boolean
        get() {
            return mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
        }

    val isHalfExpanded: Boolean
        get() {
            return mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_HALF_EXPANDED
        }

    val peekHeight: Int
        get() {
            return mBottomSheetBehavior?.peekHeight ?: 0
        }

    fun setTopOffset(top: Int) {
        mBottomSheetBehavior?.expandedOffset = top
    }

    val currentHeight: Int
        get() {
            // Reports this container's height, halved when half-expanded, and 0 for collapsed,
            // hidden, dragging or settling, so the peek is never counted.
            if (mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                return measuredHeight
            } else if (mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                return measuredHeight / 2
            }
            return 0
        }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Every new state, dragging and settling included, goes to the listener, but dragging
            // is never stored as lastState.
            mListener?.onBottomSheetAction(newState)
            if (newState != BottomSheetBehavior.STATE_DRAGGING) {
                lastState = newState
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val minFullOffset: Float = peekHeight.toFloat()
            val maxFullOffset = measuredHeight;
            // Converts slideOffset to the visible fraction of this view: a peek of 300, a height
            // of 1200 and a slideOffset of 0.5 give (300 + 900 × 0.5) / 1200 = 0.625.
            val adjustedOffset: Float = (minFullOffset + (maxFullOffset - minFullOffset) * slideOffset) / maxFullOffset
            mListener?.onBottomSheetSlide(slideOffset, adjustedOffset)
            mBottomSheetBehavior?.apply {
                // While dragging, snap to the state matching the current third of the slide range
                if (state == BottomSheetBehavior.STATE_DRAGGING) {
                    if (slideOffset >= 0.66 && lastState != BottomSheetBehavior.STATE_EXPANDED) {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        lastState = BottomSheetBehavior.STATE_EXPANDED
                    }
                    // The middle band snaps to half-expanded only when the last state was neither
                    // collapsed nor half-expanded, so a drag up from collapsed goes straight on to
                    // the 0.66 threshold.
                    if (slideOffset > 0.33 && slideOffset < 0.66 && lastState != BottomSheetBehavior.STATE_COLLAPSED && lastState != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        lastState = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                    // At or below 0.33, any last state other than collapsed snaps to collapsed;
                    // for example, 0.2 after half-expanded sets collapsed.
                    if (slideOffset <= 0.33 && lastState != BottomSheetBehavior.STATE_COLLAPSED) {
                        state = BottomSheetBehavior.STATE_COLLAPSED
                        lastState = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        }
    }
}
