/*
 * Shows a horizontally scrolling row of chips, each with a label, an optional avatar loaded from a
 * URI, a placeholder icon or initials, and a close icon. Callers append chips with addChip and
 * then call updateChipView, which rebuilds the single row inside the scroll view from mChipList in
 * list order. A tap on a chip goes from Chip.onClick to onChipInteraction, which clears the other
 * chips' selection, toggles the tapped one, posts a restyle of every chip and notifies the
 * listener. A tap on the empty container clears all selection. Styling comes from XML attributes
 * read once in initAttr, and useInitials must be called before a chip's view is first built for
 * the initials to show.
 */
package com.bradetia.FinalSurge.views.Chips

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso
import com.bradetia.FinalSurge.R

import java.util.Collections
import java.util.Locale

class HorizontalChipsView : HorizontalScrollView {

    private val mChipsBgRes = R.drawable.chips_chip_background
    /**
     * Chips in display order; this list, not the view tree, is the source for updateChipView, so
     * list changes only reach the screen when that method runs again.
     */
    private val mChipList = arrayListOf<Chip>()

    /**
     * Created in init and kept for the view's lifetime; it holds the one horizontal row that
     * updateChipView replaces.
     */
    private var mChipsContainer: RelativeLayout? = null
    /**
     * -1 means no cap; any other value is a pixel limit applied in onMeasure.
     */
    private var mMaxHeight = DEFAULT_MAX_HEIGHT
    private var mDensity = 0f
    private var mVerticalSpacing = 0
    private var mChipsColor = 0
    private var mChipsTextColor = 0
    private var mChipsColorClicked = 0
    private var mChipsBgColor = 0
    private var mChipsBgColorClicked = 0
    private var mChipsTextColorClicked = 0
    private var mChipsBgColorIndelible = 0
    private var mChipsTextColorIndelible = 0
    private var mChipsPlaceholderResId = 0
    private var mChipsPlaceholderTint = 0
    private var mChipsDeleteResId = 0
    private var mChipsMargin = 0
    private var mChipsStartEndPadding = 0
    private var mHideDefaultIcon = false
    /**
     * When false, onChipInteraction returns at once, so taps change neither selection nor the
     * listener.
     */
    private var mChipIsClickable = true
    private var mChipsListener: ChipsListener? = null
    /**
     * Set only by useInitials; a zero text size or text color keeps whatever the chip layout
     * defines.
     */
    private var mUseInitials = false
    private var mInitialsTextSize = 0
    private var mInitialsTypeface: Typeface? = null
    private var mInitialsTextColor = 0
    private var mChipsColorErrorClicked = 0
    private var mChipsBgColorErrorClicked = 0
    private var mChipsTextColorErrorClicked = 0

    /**
     * The code-only constructor skips initAttr, so attribute-backed fields keep their declared
     * defaults: colors and resource ids 0, mChipIsClickable true, mMaxHeight -1.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * initAttr runs before init, so attribute values are in place before the preview chips are
     * built.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttr(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttr(context, attrs)
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttr(context, attrs)
        init()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With cv_max_height of 120 px the height spec becomes AT_MOST 120, so the view is never
        // taller than 120 px whatever the parent offers.
        super.onMeasure(widthMeasureSpec, if (mMaxHeight != DEFAULT_MAX_HEIGHT) MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }

    private fun initAttr(context: Context, attrs: AttributeSet) {
        // The finally block recycles the TypedArray even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ChipsView, 0, 0).apply {
            try {
                mMaxHeight = getDimensionPixelSize(R.styleable.ChipsView_cv_max_height, DEFAULT_MAX_HEIGHT)
                mVerticalSpacing = getDimensionPixelSize(R.styleable.ChipsView_cv_vertical_spacing, (DEFAULT_VERTICAL_SPACING * mDensity).toInt())
                mChipsColor = getColor(R.styleable.ChipsView_cv_color, ContextCompat.getColor(context, R.color.mediumGray))
                mChipsColorClicked = getColor(R.styleable.ChipsView_cv_color_clicked, ContextCompat.getColor(context, R.color.colorPrimaryDark))
                mChipsColorErrorClicked = getColor(R.styleable.ChipsView_cv_color_error_clicked, ContextCompat.getColor(context, R.color.primary))
                mChipsBgColor = getColor(R.styleable.ChipsView_cv_bg_color, ContextCompat.getColor(context, R.color.borderBase))
                mChipsBgColorClicked = getColor(R.styleable.ChipsView_cv_bg_color_clicked, ContextCompat.getColor(context, R.color.secondary))
                // The indelible colors fall back to the plain colors, so mChipsBgColor must be
                // read before this line and mChipsTextColor before mChipsTextColorIndelible.
                mChipsBgColorIndelible = getColor(R.styleable.ChipsView_cv_bg_color_indelible, mChipsBgColor)
                mChipsBgColorErrorClicked = getColor(R.styleable.ChipsView_cv_bg_color_clicked, ContextCompat.getColor(context, R.color.primary))
                mChipsTextColor = getColor(R.styleable.ChipsView_cv_text_color, Color.BLACK)
                mChipsTextColorClicked = getColor(R.styleable.ChipsView_cv_text_color_clicked, Color.WHITE)
                mChipsTextColorErrorClicked = getColor(R.styleable.ChipsView_cv_text_color_clicked, Color.WHITE)
                mChipsTextColorIndelible = getColor(R.styleable.ChipsView_cv_text_color_indelible, mChipsTextColor)
                mChipsPlaceholderResId = getResourceId(R.styleable.ChipsView_cv_icon_placeholder, R.drawable.chips_ic_person_24dp)
                // 0 stands for no tint; getView only applies a color filter when this is non-zero.
                mChipsPlaceholderTint = getColor(R.styleable.ChipsView_cv_icon_placeholder_tint, 0)
                mChipsDeleteResId = getResourceId(R.styleable.ChipsView_cv_icon_delete, R.drawable.chips_ic_close_24dp)
                mChipsMargin = getDimensionPixelSize(R.styleable.ChipsView_cv_chip_margin, 0)
                mChipsStartEndPadding = getDimensionPixelSize(R.styleable.ChipsView_cv_chip_padding, 0)
                mHideDefaultIcon = getBoolean(R.styleable.ChipsView_cv_hide_default_icon, false)
                mChipIsClickable = getBoolean(R.styleable.ChipsView_cv_is_clickable, true)
            } finally {
                recycle()
            }
        }
    }

    private fun init() {
        // Used for the chip height: 26 dp at density 2.0 gives 52 px.
        mDensity = resources.displayMetrics.density
        isHorizontalScrollBarEnabled = false

        mChipsContainer = RelativeLayout(context)
        // HorizontalScrollView accepts only one direct child, so every chip row goes inside this
        // RelativeLayout.
        addView(mChipsContainer)

        initListener()

        // Layout preview shows two sample chips. They are only added to the view tree, never to
        // mChipList, so chips stays empty in preview.
        if (isInEditMode) {
            val chipsContainerLinearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            mChipsContainer!!.addView(chipsContainerLinearLayout)
            Chip("Test Chip Long Name", null, "", true, false).getView().apply {
                measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                chipsContainerLinearLayout.addView(this)
            }
            Chip("Indelible Long Name And Text", null, "", false, true).getView().apply {
                measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                chipsContainerLinearLayout.addView(this)
            }
        }
    }

    private fun initListener() {
        mChipsContainer!!.setOnClickListener {
            unselectAllChips()
        }
    }

    @Suppress("unused")
    fun addChip(displayName: String?, avatarUrl: String?, userKey: String?, isFirst: Boolean?, isLast: Boolean?) {
        val avatar = avatarUrl?.let { Uri.parse(it) }
        val firstItem = isFirst!!
        val lastItem = isLast!!
        Chip(displayName, avatar, userKey, firstItem, lastItem).also { mChipList.add(it) }
    }

    @Suppress("unused", "MemberVisibilityCanBePrivate")
    fun updateChipView() {
        // The old row is dropped and a new one built on each call, while each chip's view is
        // cached and reused.
        mChipsContainer!!.removeAllViews()

        val chipsContainerLinearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        mChipsContainer!!.addView(chipsContainerLinearLayout)

        mChipList.forEach{
            it.getView().apply {
                (parent as? ViewGroup)?.removeView(this)
                // An unspecified spec lets each chip take its natural width before it joins the
                // row.
                measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                chipsContainerLinearLayout.addView(this)
            }
        }
    }

    @Suppress("unused")
    fun useInitials(textSize: Int, initialsTypeface: Typeface?, textColor: Int) {
        mUseInitials = true
        mInitialsTextSize = textSize
        mInitialsTypeface = initialsTypeface
        mInitialsTextColor = textColor
    }

    val chips: List<Chip> get() {
        // A read-only wrapper over the live list: later adds and removes show through it, and
        // mutating it throws.
        return Collections.unmodifiableList(mChipList)
    }

    @Suppress("unused")
    fun removeAllChips() {
        if (!mChipList.isEmpty() && mChipList.size > 0) {
            mChipList.clear()
        }
    }

    @Suppress("unused")
    fun removeChipBy(userKey: String): Boolean {
        val chipsToRemove = mChipList.size
        for (i in 0 until chipsToRemove) {
            if (mChipList[i].userKey != null && mChipList[i].userKey == userKey) {
                mChipList.removeAt(i)
                onChipsChanged()
                return true
            }
        }
        return false
    }

    fun setChipsListener(chipsListener: ChipsListener?) {
        mChipsListener = chipsListener
    }

    private fun onChipsChanged() {
        // Posting defers the restyle to a later pass of the UI thread. Every chip in the list must
        // already have a built view, which updateChipView guarantees, because updateViews
        // dereferences its child views.
        post { mChipList.forEach { it.updateViews() } }
    }

    /**
     * With A selected, a tap on B clears A and turns B on; a second tap on B turns it off, leaving
     * none selected. The listener runs before the posted restyle.
     */
    private fun onChipInteraction(chip: Chip, nameClicked: Boolean) {
        if (!mChipIsClickable) return

        unselectChipsExcept(chip)
        chip.isSelected = !chip.isSelected

        onChipsChanged()
        mChipsListener?.onChipTapped(chip)
    }

    private fun unselectChipsExcept(rootChip: Chip?) {
        mChipList.forEach {
            if (it != rootChip) {
                it.isSelected = false
            }
        }
    }

    fun unselectAllChips() {
        unselectChipsExcept(null)
        onChipsChanged()
    }

    /**
     * No child is asked to take focus, yet the call reports success.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return true
    }

    /**
     * Inner class, so styling reads the outer view's fields at the moment getView or updateViews
     * runs. The first and last flags only affect margins, and only on the first build.
     */
    inner class Chip(
        private val mLabel: String?,
        private val mPhotoUri: Uri?,
        val userKey: String?,
        private var mIsFirstItem: Boolean,
        private var mIsLastItem: Boolean
    ) : View.OnClickListener {

        var isSelected = false

        internal var mPersonIcon: ImageView? = null
        private var mAvatarView: ImageView? = null
        private var mTextView: TextView? = null
        private var mCloseIcon: ImageView? = null
        private var mInitials: TextView? = null

        private var mView: LinearLayout? = null
        private var mIconWrapper: View? = null

        private var mChipTextLayout: RelativeLayout? = null

        /**
         * Builds the view once and caches it; later calls only refresh through updateViews.
         */
        fun getView(): View {
            if (mView == null) {
                mView = View.inflate(context, R.layout.chips_view, null) as LinearLayout

                mView!!.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (CHIP_HEIGHT * mDensity).toInt()).apply {
                    // With start/end padding 16 and margin 8: the first chip gets 16 left and 8
                    // right, a middle chip 0 and 8, the last 0 and 16, and a lone chip that is
                    // both first and last 16 and 16.
                    setMargins(if (mIsFirstItem) mChipsStartEndPadding else 0, 0, if (mIsLastItem) mChipsStartEndPadding else mChipsMargin, 0)
                }

                mAvatarView = mView!!.findViewById(R.id.ri_ch_avatar)
                mIconWrapper = mView!!.findViewById(R.id.rl_ch_avatar)
                mTextView = mView!!.findViewById(R.id.tv_ch_name)
                mInitials = mView!!.findViewById(R.id.tv_ch_initials)
                mPersonIcon = mView!!.findViewById(R.id.iv_ch_person)
                mCloseIcon = mView!!.findViewById(R.id.iv_ch_close)
                mChipTextLayout = mView!!.findViewById(R.id.chip_text_layout)

                mView!!.setBackgroundResource(mChipsBgRes)
                (mView!!.background.mutate() as GradientDrawable).setColor(mChipsBgColor)

                if (mHideDefaultIcon) {
                    mIconWrapper?.visibility = View.GONE
                    mAvatarView!!.visibility = View.GONE
                    mPersonIcon!!.visibility = View.GONE

                    // With the icon hidden, the text gets a 6 dp start inset; otherwise the icon
                    // sits before it and no start padding is used.
                    mChipTextLayout!!.setPadding(convertDpToPx(context, 6f), 0, convertDpToPx(context, 12f), 0)
                } else {
                    mAvatarView!!.visibility = View.VISIBLE
                    mIconWrapper?.visibility = View.VISIBLE
                    mPersonIcon!!.visibility = View.VISIBLE

                    mChipTextLayout!!.setPadding(0, 0, convertDpToPx(context, 12f), 0)
                }

                mIconWrapper?.setBackgroundResource(R.drawable.chips_circle)

                mTextView!!.setTextColor(mChipsTextColor)
                // Tints the circle behind the avatar or placeholder with the chip color.
                mIconWrapper?.background?.setColorFilter(mChipsColor, PorterDuff.Mode.SRC_ATOP)

                mPersonIcon!!.setImageResource(mChipsPlaceholderResId)
                if (mChipsPlaceholderTint != 0) {
                    mPersonIcon!!.setColorFilter(mChipsPlaceholderTint, PorterDuff.Mode.SRC_ATOP)
                }

                mCloseIcon!!.setBackgroundResource(mChipsDeleteResId)

                // Initials replace the person icon; the avatar view is left as set above.
                if (mUseInitials) {
                    mPersonIcon!!.visibility = View.GONE
                    mInitials!!.visibility = View.VISIBLE

                    mInitialsTypeface?.let {
                        mInitials!!.typeface = it
                    }

                    if (mInitialsTextColor != 0) {
                        mInitials!!.setTextColor(mInitialsTextColor)
                    }

                    if (mInitialsTextSize != 0) {
                        mInitials!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, mInitialsTextSize.toFloat())
                    }
                } else {
                    mPersonIcon!!.visibility = View.VISIBLE
                    mInitials!!.visibility = View.GONE
                }

                mView!!.setOnClickListener(this)
                mIconWrapper?.setOnClickListener(this)
            }

            // Runs on every getView call, so each rebuild refreshes label, avatar and selection
            // colors.
            updateViews()

            return mView!!
        }

        fun updateViews() {
            mTextView!!.text = mLabel
            if (mUseInitials) {
                mInitials!!.text = initials
            }

            mPhotoUri?.let {
                // The avatar is requested again on every refresh. On success the person icon
                // becomes INVISIBLE, keeping its space; on error nothing changes, so the
                // placeholder stays.
                Picasso.get().load(it)
                    .noPlaceholder()
                    .into(mAvatarView, object : com.squareup.picasso.Callback {
                        override fun onSuccess() {
                            mPersonIcon!!.visibility = View.INVISIBLE
                        }

                        override fun onError(e: Exception) {
                        }
                    })
            }

            // Selected chips get the clicked fill with no border; others get the base fill plus a
            // 0.5 dp border, which is 1 px at densityDpi 320 and truncates to 0 px at 160.
            if (isSelected) {
                (mView!!.background as GradientDrawable).setColor(mChipsBgColorClicked)
                (mView!!.background as GradientDrawable).setStroke(0, 0)
                mTextView!!.setTextColor(mChipsTextColorClicked)
            } else {
                (mView!!.background as GradientDrawable).setColor(mChipsBgColor)
                mTextView!!.setTextColor(mChipsTextColor)
                (mView!!.background as GradientDrawable).setStroke(convertDpToPx(context, 0.5f), context.resources.getColor(R.color.borderBase))
            }
        }

        private fun convertDpToPx(context: Context, dp: Float): Int {
            // Truncates toward zero: at densityDpi 480 the factor is 3, so 12 dp gives 36 px.
            return (dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
        }

        /**
         * Uses the first letter of the first and last space-separated words, upper-cased in the
         * default locale: "ada lovelace" gives "AL", "mary ann smith" gives "MS", "cher" gives
         * "C", and a null label gives "".
         */
        private val initials: String
            private get() {
                if (mLabel != null) {

                    return if (mLabel.trim { it <= ' ' }.contains(" ")) {
                        val textParts = mLabel.trim { it <= ' ' }.split(" ").toTypedArray()
                        val firstInitial = textParts[0].substring(0, 1)
                            .uppercase(Locale.getDefault())
                        val lastInitial = textParts[textParts.size - 1].substring(0, 1)
                            .uppercase(Locale.getDefault())
                        String.format("%s%s", firstInitial, lastInitial)
                    } else {
                        mLabel.take(1).uppercase(Locale.getDefault())
                    }
                }

                return ""
            }

        /**
         * Clicks on the chip body and on the icon wrapper both arrive here and both lead to the
         * same toggle.
         */
        override fun onClick(v: View) {
            if (v.id == mView!!.id) {
                onChipInteraction(this, true)
            } else {
                onChipInteraction(this, false)
            }
        }

        override fun equals(other: Any?): Boolean {
            // A chip with a non-null key equals a String holding that key; in every other case,
            // including between two chips, equality is identity.
            return if (userKey != null && other is String) {
                userKey == other
            } else {
                super.equals(other)
            }
        }

        override fun toString(): String {
            return "{[Contact: $userKey][Label: $mLabel][PhotoUri: $mPhotoUri]}"
        }
    }

    /**
     * Called after each accepted tap with the chip whose selection was just toggled.
     */
    interface ChipsListener {
        fun onChipTapped(chip: Chip)
    }

    companion object {
        private const val TAG = "ChipsView"
        private const val DEFAULT_MAX_HEIGHT = -1
        const val DEFAULT_VERTICAL_SPACING = 1
        private const val CHIP_HEIGHT = 26
        private const val SPACING_TOP = 4
        private const val SPACING_BOTTOM = 4
    }

}
