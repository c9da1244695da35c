package com.bradetia.FinalSurge.views.ViewPagers

import android.content.Context
import android.util.AttributeSet

import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.util.GAEvents

/**
 * A ViewPager that reports each page the user moves to as an opened screen, under the screen title
 * of the page's fragment.
 */
open class TrackingViewPager : ViewPager {

    constructor(context: Context) : super(context) {
        // Both constructors must call init, or no page change is reported.
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            // Also runs for pages set in code through setCurrentItem, not only swipes.
            override fun onPageSelected(position: Int) {
                trackPage(position)
            }
        })
    }

    private fun trackPage(position: Int) {
        // Nothing is reported before an adapter is set.
        val pagerAdapter = adapter ?: return
        // Only fragment adapters hand back an existing page; a view adapter would add a new one.
        if (pagerAdapter !is FragmentPagerAdapter && pagerAdapter !is FragmentStatePagerAdapter) return
        // A fragment adapter hands back the page's existing fragment here; wrapping the call in
        // an update keeps the adapter's transaction bookkeeping balanced.
        pagerAdapter.startUpdate(this)
        val page = pagerAdapter.instantiateItem(this, position)
        pagerAdapter.finishUpdate(this)
        (page as? KotlinBaseFragment)?.sendGoogleAnalytics(GAEvents.UserEvents.OpenScreen.value)
    }
}
