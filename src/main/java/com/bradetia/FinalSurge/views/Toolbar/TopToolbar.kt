/*
 * A toolbar built from XML attributes: init reads the styleable values once and uses toolbar_mode
 * to pick one of four layouts. It then applies the optional cancel icon, action icon, background,
 * title color and title drawable, and hides the divider and cancel button when asked. A resource
 * id of 0 means not set, and that step is skipped. Every view access is null-guarded, so a layout
 * without a given view skips it. Title, subtitle and action text from attributes are localized and
 * set in a posted runnable, and setTitle and setSubTitle post their work the same way.
 */
package com.bradetia.FinalSurge.views.Toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.visible

import kotlinx.android.synthetic.main.toolbar_dialog_action_button.view.actionImageButton
import kotlinx.android.synthetic.main.toolbar_dialog_text_button.view.actionButton
import kotlinx.android.synthetic.main.view_toolbar.view.*

import org.jetbrains.anko.textColorResource

class TopToolbar : RelativeLayout {

    /**
     * Values of the toolbar_mode attribute; any other value, including SIMPLE, inflates
     * view_toolbar.
     */
    companion object {
        private const val SIMPLE              = 0
        private const val TEXT_BUTTON         = 1
        private const val ACTION_BUTTON       = 2
        private const val ACTION_FLOATING_BUTTON = 3
    }

    /**
     * These fields are read once in init; the resource ids default to 0, which means unset.
     */
    private var mToolbarBackground: Int?= null
    private var mToolbarTitleDrawable: Int?= null
    private var mMode: Int = 0
    private var mTitle: String? = null
    private var mSubTitle: String? = null
    private var mActionButtonText: String? = null
    private var mTitleColor: Int? = null
    private var mActionButtonIcon: Int? = null
    private var mShowDivider = true
    private var mShowCancel = true
    private var mCancelButtonIcon: Int? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    /**
     * Shared by all three constructors; with null attrs (created in code) every default applies:
     * SIMPLE mode, divider and cancel shown.
     */
    private fun init(attrs: AttributeSet?) {

        // recycle in finally returns the TypedArray even if a read throws.
        context.obtainStyledAttributes(attrs, R.styleable.TopToolbar).apply {
            try {
                mMode                = getInt(R.styleable.TopToolbar_toolbar_mode, SIMPLE)
                mCancelButtonIcon    = getResourceId(R.styleable.TopToolbar_cancel_btn_icon, 0)
                mActionButtonIcon    = getResourceId(R.styleable.TopToolbar_action_btn_icon, 0)
                mToolbarBackground   = getResourceId(R.styleable.TopToolbar_toolbar_background, 0)
                mToolbarTitleDrawable = getResourceId(R.styleable.TopToolbar_toolbar_title_drawable, 0)
                mActionButtonText    = getString(R.styleable.TopToolbar_action_button_text)
                mTitle               = getString(R.styleable.TopToolbar_title)
                mSubTitle            = getString(R.styleable.TopToolbar_sub_title)
                mTitleColor          = getResourceId(R.styleable.TopToolbar_title_color, 0)
                mShowDivider         = getBoolean(R.styleable.TopToolbar_show_divider, true)
                mShowCancel         = getBoolean(R.styleable.TopToolbar_show_cancel, true)
            } finally {
                recycle()
            }
        }

        // For example, toolbar_mode 2 inflates toolbar_dialog_action_button, whose
        // actionImageButton then takes mActionButtonIcon.
        LayoutInflater.from(context)
            .inflate(when (mMode) {
                TEXT_BUTTON ->
                    R.layout.toolbar_dialog_text_button

                ACTION_BUTTON ->
                    R.layout.toolbar_dialog_action_button

                ACTION_FLOATING_BUTTON ->
                    R.layout.toolbar_dialog_floating_action_button

                else ->
                    R.layout.view_toolbar

            }, this, true)

        mCancelButtonIcon?.let {
            if (it > 0)
                actionCancel?.setImageResource(it)
        }

        mToolbarBackground?.let {
            if (it > 0)
                toolbarContainer?.setBackgroundResource(it)
        }

        mTitleColor?.let {
            if (it > 0)
                // Expects a color resource id, not a color value.
                toolbarTitle?.textColorResource = it
        }

        mActionButtonIcon?.let {
            if (it > 0)
                actionImageButton?.setImageResource(it)
        }

        mToolbarTitleDrawable?.let {
            if (it > 0) {

                // The title is stretched to full height before the drawable is set at its end
                // side.
                val titleParams = toolbarTitle?.layoutParams
                titleParams?.height = RelativeLayout.LayoutParams.MATCH_PARENT
                toolbarTitle?.layoutParams = titleParams
                toolbarTitle?.setCompoundDrawablesWithIntrinsicBounds(0, 0, it, 0)
            }
        }

        if (!mShowDivider)
            toolbarDivider?.gone()

        if (!mShowCancel)
            actionCancel?.gone()

        // Runs after the constructor returns. The action button text is applied only in
        // TEXT_BUTTON mode, and every attribute string goes through localized() first.
        post {
            if (mMode == TEXT_BUTTON)
                mActionButtonText?.let {
                    actionButton?.text = it.localized()
                }
            mTitle?.let { toolbarTitle?.text = it.localized() }
            mSubTitle?.let { setSubTitle(it.localized()) }
        }
    }

    /**
     * Posts the change and sets the text as given, without localizing it; a call made after
     * construction queues behind init's posted block and so replaces the attribute title.
     */
    fun setTitle(text: String) {
        post {
            toolbarTitle?.text = text
        }
    }

    /**
     * Makes the subtitle view visible before filling it, so a subtitle shows only once a text has
     * been given.
     */
    fun setSubTitle(text: String) {
        post {
            toolbarSubTitle?.visible()
            toolbarSubTitle?.text = text
        }
    }
}
