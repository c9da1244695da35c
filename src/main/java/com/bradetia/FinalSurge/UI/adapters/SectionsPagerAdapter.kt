package com.bradetia.FinalSurge.UI.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bradetia.FinalSurge.UI.fragments.Auth.PlaceholderFragment

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Pages are numbered from 1, so position 0 yields section 1.
     */
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        return PlaceholderFragment.newInstance(position + 1)
    }

    /**
     * Fixed count; getItem must accept positions 0 to 4.
     */
    override fun getCount(): Int {
        // Show 5 total pages.
        return 5
    }
}
