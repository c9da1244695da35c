/*
 * A ViewGroup that keeps a list of Chip objects in step with its child views, with the input field
 * always placed as the last child. Key and text events from the field reach onInputEntered or
 * onChipInteraction, which change both mChipList and the children before calling the listener.
 * onMeasure and onLayout share placeChildren, so both passes run the same row-wrapping arithmetic
 * and put each child in the same place. Each Chip builds its view lazily and repaints it through
 * updateViews from the colour, icon and initials settings held by the enclosing view.
 */
package com.bradetia.FinalSurge.views.Chips;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bradetia.FinalSurge.R;
import com.bradetia.FinalSurge.views.Chips.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Chips in wrapping rows, one per contact, followed by a field where an email address can be typed.
 * A typed address becomes a chip once a separator (space, comma, semicolon) or Done is entered. A
 * tap selects a chip and a second tap deletes it; Delete in the empty field does the same for the
 * last chip. Only these user actions reach the listener, not addChip or removeAllChips.
 */
public class ChipsView extends ViewGroup {

    /**
     * Height of a chip in dp, converted with mDensity in getView; half of it is the corner radius,
     * so the ends are fully round, e.g. density 2 gives 52px tall with a 26px radius.
     */
    private static final int CHIP_HEIGHT = 26;
    /**
     * In dp; placeChildren moves the field to a new row when less than this is left on the current
     * one.
     */
    private static final int MIN_INPUT_WIDTH = 80;

    /**
     * Its order matches the order of the chip views among the children, so every removal has to
     * update both.
     */
    private final List<Chip> mChipList = new ArrayList<>();
    private final AppCompatEditText mEditText;
    private ChipsListener mChipsListener;
    private final float mDensity;

    private int mChipsBgColor;
    private int mChipsBgColorClicked;
    private int mChipsTextColor;
    private int mChipsTextColorClicked;
    private int mChipsPlaceholderResId;
    private int mChipsDeleteResId;
    private int mChipsMargin;
    private int mVerticalSpacing;
    private boolean mHideDefaultIcon;
    private boolean mChipsDeletable;

    /**
     * Set together by useInitials; a text size or colour left at 0 is skipped in updateViews, so
     * the chip layout's own style stays.
     */
    private boolean mUseInitials = false;
    private int mInitialsTextSize = 0;
    private Typeface mInitialsTypeface;
    private int mInitialsTextColor = 0;

    public ChipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;

        boolean withInput;
        // Each attribute falls back to a default when absent; margin and row spacing default to
        // 4dp, and the finally recycles the array even if a lookup throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChipsView, 0, 0);
        try {
            mChipsBgColor = a.getColor(R.styleable.ChipsView_cv_bg_color, ContextCompat.getColor(context, R.color.borderBase));
            mChipsBgColorClicked = a.getColor(R.styleable.ChipsView_cv_bg_color_clicked, ContextCompat.getColor(context, R.color.secondary));
            mChipsTextColor = a.getColor(R.styleable.ChipsView_cv_text_color, Color.BLACK);
            mChipsTextColorClicked = a.getColor(R.styleable.ChipsView_cv_text_color_clicked, Color.WHITE);
            mChipsPlaceholderResId = a.getResourceId(R.styleable.ChipsView_cv_icon_placeholder, R.drawable.chips_ic_person_24dp);
            mChipsDeleteResId = a.getResourceId(R.styleable.ChipsView_cv_icon_delete, R.drawable.chips_ic_close_24dp);
            mChipsMargin = a.getDimensionPixelSize(R.styleable.ChipsView_cv_chip_margin, (int) (4 * mDensity));
            mVerticalSpacing = a.getDimensionPixelSize(R.styleable.ChipsView_cv_vertical_spacing, (int) (4 * mDensity));
            mHideDefaultIcon = a.getBoolean(R.styleable.ChipsView_cv_hide_default_icon, false);
            mChipsDeletable = a.getBoolean(R.styleable.ChipsView_cv_is_deletable, true);
            withInput = a.getBoolean(R.styleable.ChipsView_cv_with_input, true);
        } finally {
            a.recycle();
        }

        // The field is the first child added, so it stays last as addChipView inserts each chip
        // just before it.
        mEditText = new AppCompatEditText(context);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        mEditText.setPadding(0, 0, 0, 0);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditText.setVisibility(withInput ? VISIBLE : GONE);
        addView(mEditText);
        initInput();

        // A tap on free space moves the focus to the field.
        setOnClickListener(v -> {
            // Clearing the selection means the next Delete in the empty field selects the last
            // chip again instead of deleting one.
            unselectAllChips();
            mEditText.requestFocus();
        });
    }

    private void initInput() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every edit, including the setText calls made by onInputEntered.
                if (mChipsListener != null) {
                    mChipsListener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && isSeparator(s.charAt(s.length() - 1))) {
                    onInputEntered(s.subSequence(0, s.length() - 1).toString());
                }
            }
        });
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done has no separator to drop, so the whole text is checked; the action is
                // consumed.
                onInputEntered(mEditText.getText() == null ? "" : mEditText.getText().toString());
                return true;
            }
            return false;
        });
        mEditText.setOnKeyListener((v, keyCode, event) -> {
            // In the empty field the first Delete selects the last chip and the second deletes it.
            // The key is consumed even when chips are not deletable, and then nothing happens.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && mEditText.length() == 0 && !mChipList.isEmpty()) {
                onChipInteraction(mChipList.get(mChipList.size() - 1));
                return true;
            }
            return false;
        });
    }

    private static boolean isSeparator(char c) {
        return c == ' ' || c == ',' || c == ';' || c == '\n';
    }

    /**
     * A valid email address becomes a chip and the field is cleared. Anything else goes to the
     * listener; the field is cleared only if the listener returns true.
     */
    private void onInputEntered(String input) {
        // Empty after trimming, e.g. a lone "," or space, just clears the field.
        String text = input.trim();
        if (text.isEmpty()) {
            mEditText.setText("");
            return;
        }
        if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            // The typed address serves as label, display name and email; there is no user key or
            // avatar.
            Chip chip = new Chip(text, null, new Contact(null, null, null, text, text, null));
            // Unlike addChip, this path reports the new chip to the listener.
            addChipView(chip);
            mEditText.setText("");
            if (mChipsListener != null) {
                mChipsListener.onChipAdded(chip);
            }
        } else if (mChipsListener != null && mChipsListener.onInputNotRecognized(text)) {
            mEditText.setText("");
        } else {
            // The separator that triggered the check is dropped, the text stays for correction.
            mEditText.setText(text);
            mEditText.setSelection(text.length());
        }
    }

    public void useInitials(int textSize, Typeface typeface, int textColor) {
        mUseInitials = true;
        mInitialsTextSize = textSize;
        mInitialsTypeface = typeface;
        mInitialsTextColor = textColor;
        // Existing chips are repainted now; chips built later pick the settings up when getView
        // calls updateViews.
        for (Chip chip : mChipList) {
            chip.updateViews();
        }
    }

    public void addChip(String displayName, String avatarUrl, Contact contact) {
        // An empty URL is stored as null so getView skips the image load; the listener is not
        // called.
        addChipView(new Chip(displayName, TextUtils.isEmpty(avatarUrl) ? null : avatarUrl, contact));
    }

    private void addChipView(Chip chip) {
        // The list append and the view insert keep mChipList and the chip children in the same
        // order.
        mChipList.add(chip);
        // Chips go before the input field, which stays last.
        addView(chip.getView(), getChildCount() - 1);
    }

    public void removeAllChips() {
        // Views and list are cleared together without any listener call.
        for (Chip chip : mChipList) {
            removeView(chip.getView());
        }
        mChipList.clear();
    }

    public List<Chip> getChips() {
        // A read-only view of the live list, so it reflects later additions and removals.
        return Collections.unmodifiableList(mChipList);
    }

    public void setChipsListener(ChipsListener chipsListener) {
        mChipsListener = chipsListener;
    }

    /**
     * A disabled field is hidden, so no more chips can be typed; existing chips stay.
     */
    public void setEditTextEnabled(boolean enabled) {
        mEditText.setEnabled(enabled);
        mEditText.setVisibility(enabled ? VISIBLE : GONE);
    }

    private void onChipInteraction(Chip chip) {
        // Without deletion, taps and Delete neither select nor remove.
        if (!mChipsDeletable) return;
        if (chip.isSelected()) {
            mChipList.remove(chip);
            removeView(chip.getView());
            if (mChipsListener != null) {
                mChipsListener.onChipDeleted(chip);
            }
        } else {
            // Selecting one chip unselects the rest, so at most one chip is selected.
            unselectAllChips();
            chip.setSelected(true);
        }
    }

    public void unselectAllChips() {
        for (Chip chip : mChipList) {
            chip.setSelected(false);
        }
    }

    // Children are placed left to right and wrap to a new row when the width runs out; the input
    // field takes the rest of the last row, or a row of its own when less than 80dp is left.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit nothing wraps: everything is placed in one row, and the measured
        // width falls back to the suggested minimum.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = placeChildren(width, true);
        // resolveSize lets an exact or at-most height from the parent override the content height.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? getSuggestedMinimumWidth() : width,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Laying out with the measured width lets rows break where they did in onMeasure.
        placeChildren(r - l, false);
    }

    /**
     * Measures the children (measure true) or lays them out (measure false) and returns the height
     * they take.
     */
    private int placeChildren(int width, boolean measure) {
        // x and y are the top left of the next child; right is the inner right edge; children
        // choose their own height.
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take neither space nor margin, so a hidden field adds no row.
            if (child.getVisibility() == GONE) continue;
            if (child == mEditText) {
                // Example at density 2 with no padding: width 600, chips ending at x = 500 leave
                // 100px, less than 160, so the field starts a new row 600px wide. The x check
                // keeps an already empty row from being skipped.
                if (right - x < MIN_INPUT_WIDTH * mDensity && x > getPaddingLeft()) {
                    x = getPaddingLeft();
                    y += rowHeight + mVerticalSpacing;
                    rowHeight = 0;
                }
                if (measure) {
                    // The field takes exactly the rest of the row, so the wrap check below never
                    // moves it again.
                    child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, right - x), MeasureSpec.EXACTLY), unspecified);
                }
            } else if (measure) {
                // A chip is capped at the full inner width, so a long label fits one row instead
                // of overflowing.
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, right - getPaddingLeft()), MeasureSpec.AT_MOST), unspecified);
            }
            int childWidth = child.getMeasuredWidth();
            // A child that would cross the right edge starts a new row unless it is first in its
            // row; y grows by the tallest child of the row plus the spacing.
            if (x + childWidth > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + mVerticalSpacing;
                rowHeight = 0;
            }
            if (!measure) {
                child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            }
            // The margin follows every child, also the last in a row; the wrap check ignores it.
            x += childWidth + mChipsMargin;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // With no visible children this is just the top and bottom padding.
        return y + rowHeight + getPaddingBottom();
    }

    /**
     * Inner class, so each chip reads the enclosing view's colours, icons, density and initials
     * settings.
     */
    public class Chip {
        private final String mLabel;
        private final String mAvatarUrl;
        private final Contact mContact;
        private boolean mSelected = false;
        private View mView;

        Chip(String label, String avatarUrl, Contact contact) {
            mLabel = label;
            mAvatarUrl = avatarUrl;
            mContact = contact;
        }

        public Contact getContact() {
            return mContact;
        }

        boolean isSelected() {
            return mSelected;
        }

        void setSelected(boolean selected) {
            mSelected = selected;
            updateViews();
        }

        View getView() {
            // The view is inflated once and reused, so its click listener and image load are set
            // up only once.
            if (mView == null) {
                mView = View.inflate(getContext(), R.layout.chips_view, null);
                mView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (CHIP_HEIGHT * mDensity)));
                // Each chip owns its background drawable, which updateViews recolours without
                // touching other chips.
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(CHIP_HEIGHT * mDensity / 2);
                mView.setBackground(background);
                ImageView person = mView.findViewById(R.id.iv_ch_person);
                person.setImageResource(mChipsPlaceholderResId);
                mView.findViewById(R.id.iv_ch_close).setBackgroundResource(mChipsDeleteResId);
                mView.setOnClickListener(v -> onChipInteraction(this));
                // Chips made from typed addresses have no URL, so only addChip chips can load an
                // avatar.
                if (mAvatarUrl != null && !mHideDefaultIcon) {
                    Glide.with(getContext()).load(mAvatarUrl).into((ImageView) mView.findViewById(R.id.ri_ch_avatar));
                }
                updateViews();
            }
            return mView;
        }

        void updateViews() {
            // No view yet means nothing to paint; getView calls this once the view is built.
            if (mView == null) return;
            TextView name = mView.findViewById(R.id.tv_ch_name);
            TextView initials = mView.findViewById(R.id.tv_ch_initials);
            name.setText(mLabel);
            name.setTextColor(mSelected ? mChipsTextColorClicked : mChipsTextColor);
            ((GradientDrawable) mView.getBackground()).setColor(mSelected ? mChipsBgColorClicked : mChipsBgColor);
            // The close icon shows only on the selected chip, marking that the next tap deletes
            // it.
            mView.findViewById(R.id.iv_ch_close).setVisibility(mSelected ? VISIBLE : GONE);

            // Hiding the default icon hides avatar, person icon and initials alike; with initials
            // on, they replace the person icon.
            int iconVisibility = mHideDefaultIcon ? GONE : VISIBLE;
            View avatarWrapper = mView.findViewById(R.id.rl_ch_avatar);
            if (avatarWrapper != null) avatarWrapper.setVisibility(iconVisibility);
            mView.findViewById(R.id.iv_ch_person).setVisibility(mUseInitials ? GONE : iconVisibility);
            initials.setVisibility(mUseInitials ? iconVisibility : GONE);
            if (mUseInitials) {
                initials.setText(getInitials());
                if (mInitialsTypeface != null) initials.setTypeface(mInitialsTypeface);
                if (mInitialsTextColor != 0) initials.setTextColor(mInitialsTextColor);
                if (mInitialsTextSize != 0) initials.setTextSize(TypedValue.COMPLEX_UNIT_SP, mInitialsTextSize);
            }
        }

        // "Ann Lee" gives "AL", "Ann B Lee" gives "AL" and "ann" gives "A".
        private String getInitials() {
            // A blank label would leave an empty first part after splitting, so it returns early;
            // otherwise the first part is never empty and substring is in range.
            if (mLabel == null || mLabel.trim().isEmpty()) return "";
            String[] parts = mLabel.trim().split("\\s+");
            String first = parts[0].substring(0, 1);
            String last = parts.length > 1 ? parts[parts.length - 1].substring(0, 1) : "";
            return (first + last).toUpperCase(Locale.getDefault());
        }
    }

    public interface ChipsListener {
        void onChipAdded(Chip chip);

        void onChipDeleted(Chip chip);

        void onTextChanged(CharSequence text);

        /**
         * Called with typed text that is not an email address; returning true clears the field.
         */
        boolean onInputNotRecognized(String text);
    }
}
