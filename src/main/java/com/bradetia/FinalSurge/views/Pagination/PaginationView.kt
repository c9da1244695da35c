/*
 * Shows the current page of a paged list as a "page / total" label with previous and next arrows,
 * plus a bottom sheet holding a number picker for jumping to any page. The owner calls
 * setPagePicker once to wire the views and reports post counts through updatePages, which
 * recomputes totalPages and rebuilds the navigation. Taps change page and notify
 * PaginationViewListener, and they disable the arrows until updatePageNavigation re-enables them.
 * page is 1-based while picker positions are 0-based, and paginationPage holds the picker's
 * selection until the set-page button commits it.
 */
package com.bradetia.FinalSurge.views.Pagination

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.PagePickerAdapter
import com.bradetia.FinalSurge.extensions.setRoundBorderedCorner
import com.bradetia.FinalSurge.extensions.setVisibilityWithAlpha
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.managers.PickerLayoutManager
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.BottomSheetView

class PaginationView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), BottomSheetView.BottomSheetListener {


    private var mListener: PaginationViewListener? = null

    var totalPages = 1
    // Page chosen in the picker but not yet applied, set from the picker's layout position plus
    // one.
    private var paginationPage = 1

    var postsPerPage = AppConfig.messageBoardPostsPerPage
    var page = 1

    private var pagePickerAdapter: PagePickerAdapter? = null

    // Any bottom sheet action swaps the page label for the set-page button, depending on whether
    // the sheet is expanded.
    override fun onBottomSheetAction(action: Int) {
        updatePageViewState()
    }

    fun setListener(listener: PaginationViewListener) {
        mListener = listener
    }

    init {
        inflate(context, R.layout.layout_pagination_view, this)
    }

    interface PaginationViewListener {
        fun onPageSelected(page: Int)
    }

    // Moves page forward without a bounds check or UI refresh; the label and arrows catch up on
    // the next updatePageNavigation.
    fun incrementPage() {
        page += 1
    }

    // The action runs when the total is unchanged and the user is on the last page, or when the
    // total grew, after the navigation is rebuilt; e.g. going from 2 to 3 pages rebuilds and runs
    // it, while a shrinking total does neither.
    fun updatePages(postCount: Int, action: () -> Unit = {}) {
        val originalTotal = totalPages

        updateTotalPages(postCount)

        if (originalTotal == totalPages && page == originalTotal) {
            action()
        } else if (originalTotal < totalPages) {
            updatePageNavigation()
            action()
        }
    }

    fun updateTotalPages(postCount: Int) {
        // Ceiling division: 45 posts at 20 per page gives 2, then 3 for the remainder, and 0 posts
        // gives 0 pages.
        totalPages = postCount / postsPerPage
        if (postCount % postsPerPage != 0) totalPages += 1
    }

    fun updatePageNavigation() {
        val pages: MutableList<String> = ArrayList()
        // When totalPages is 0 the range is empty, which leaves the picker with no entries.
        for (i in 1..totalPages) {
            pages.add(i.toString())
        }

        // Skipped until setPagePicker has created the adapter.
        pagePickerAdapter?.setData(pages)

        // Picker positions are 0-based, so page 1 is position 0.
        findViewById<RecyclerView>(R.id.pagePicker)?.smoothScrollToPosition(page - 1)

        val textView: TextView = findViewById<TextView>(R.id.pageLabel)
        textView.text = String.format("$page / $totalPages")

        val back: LinearLayout = findViewById<LinearLayout>(R.id.btnPrev)
        back.setVisibilityWithAnimation(if (page == 1) View.INVISIBLE else View.VISIBLE)
        val next: LinearLayout = findViewById<LinearLayout>(R.id.btnNext)
        next.setVisibilityWithAnimation(if (totalPages == 1 || page == totalPages) View.INVISIBLE else View.VISIBLE)

        // Re-enables the arrows that the click handlers disabled before notifying the listener.
        disablePageNavButtons(false)
    }

    override fun onBottomSheetSlide(slideOffset: Float, totalOffset: Float) {
        // A slide offset of 0 means fully collapsed, so the dimming background is removed and the
        // top divider shown; otherwise the background's alpha follows the offset.
        findViewById<View>(R.id.pageNavBackground).apply {
            visibility = if (slideOffset == 0.0f) View.GONE else View.VISIBLE
        }

        findViewById<View>(R.id.pageNavBackground).alpha = slideOffset
        findViewById<View>(R.id.topDivider)?.visibility = if (slideOffset == 0.0f) View.VISIBLE else View.GONE
    }

    override fun onBottomSheetTranslationY(y: Float) {
    }

    private fun updatePageViewState() {
        findViewById<TextView?>(R.id.pageLabel)?.setVisibilityWithAnimation(if (findViewById<BottomSheetView>(R.id.pageNav).isExpanded) View.GONE else View.VISIBLE)
        findViewById<TextView?>(R.id.btnSetPage)?.setVisibilityWithAnimation(if (findViewById<BottomSheetView>(R.id.pageNav).isExpanded) View.VISIBLE else View.GONE)
    }

    // Must run after totalPages and page are set, since the label, arrow visibility and picker
    // entries are built from them.
    fun setPagePicker() {
        findViewById<BottomSheetView>(R.id.pageNav).visibility = View.VISIBLE

        findViewById<BottomSheetView>(R.id.pageNav).setListener(this)

        findViewById<View>(R.id.pageSelector)
            .setRoundBorderedCorner(context, 1f, 4, R.color.borderLight)

        findViewById<TextView>(R.id.pageLabel).text = String.format("$page / $totalPages")
        findViewById<LinearLayout>(R.id.btnPrev).setVisibilityWithAlpha(false)
        findViewById<LinearLayout>(R.id.btnNext).setVisibilityWithAlpha(totalPages > 1)

        findViewById<TextView>(R.id.btnSetPage).setVisibilityWithAlpha(false)

        // Side padding of half the screen width minus 28dp lets the first and last numbers scroll
        // toward the horizontal center.
        val padding = (Helpers.getScreenWidth(context) / 2) - Helpers.convertDpToPx(context, 28.0f).toInt()
        findViewById<RecyclerView>(R.id.pagePicker).setPadding(padding, 0, padding, 0)

        findViewById<RecyclerView>(R.id.pagePicker).layoutManager =
            PickerLayoutManager(context).apply {
                callback = object : PickerLayoutManager.OnItemSelectedListener {
                    override fun onItemSelected(layoutPosition: Int) {
                        // Only records the selection; the page changes when the set-page button is
                        // tapped.
                        paginationPage = layoutPosition + 1
                    }
                }
            }

        val pages: MutableList<String> = ArrayList()
        for (i in 1..(totalPages)) {
            pages.add(i.toString())
        }

        pagePickerAdapter = PagePickerAdapter().apply {
            setData(pages)
            callback = object : PagePickerAdapter.Callback {
                override fun onItemClicked(view: View) {
                    // Tapping a number only scrolls to it; paginationPage changes only through the
                    // layout manager callback above.
                    findViewById<RecyclerView>(R.id.pagePicker)
                        .smoothScrollToPosition(findViewById<RecyclerView>(R.id.pagePicker).getChildLayoutPosition(view))
                }
            }
        }

        findViewById<RecyclerView>(R.id.pagePicker).adapter = pagePickerAdapter

        findViewById<View>(R.id.pageNavBackground).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                findViewById<BottomSheetView>(R.id.pageNav).collapse()

                // Dismissing through the background scrolls the picker back to the current page,
                // but paginationPage keeps the last selection.
                findViewById<RecyclerView?>(R.id.pagePicker)?.smoothScrollToPosition(page - 1)
            }
        })

        findViewById<LinearLayout>(R.id.buttonsContainer).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                findViewById<BottomSheetView>(R.id.pageNav).expand()
            }
        })

        findViewById<TextView>(R.id.btnSetPage).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                findViewById<BottomSheetView>(R.id.pageNav).collapse()

                // Choosing the current page just closes the sheet without notifying the listener.
                if (page != paginationPage) {
                    disablePageNavButtons(true)

                    page = paginationPage
                    mListener?.onPageSelected(page)
                }
            }
        })

        findViewById<LinearLayout>(R.id.btnPrev).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // The guards keep page within 1..totalPages, and each accepted tap disables both
                // arrows until updatePageNavigation runs.
                if (page > 1) {
                    disablePageNavButtons(true)

                    page -= 1
                    mListener?.onPageSelected(page)
                }
            }
        })
        findViewById<LinearLayout>(R.id.btnNext).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (page < totalPages) {
                    disablePageNavButtons(true)

                    page += 1
                    mListener?.onPageSelected(page)
                }
            }
        })
    }

    private fun disablePageNavButtons(disable: Boolean) {
        // Only clickability changes here; visibility is handled in updatePageNavigation.
        findViewById<LinearLayout>(R.id.btnPrev).isClickable = !disable
        findViewById<LinearLayout>(R.id.btnNext).isClickable = !disable
    }
}
