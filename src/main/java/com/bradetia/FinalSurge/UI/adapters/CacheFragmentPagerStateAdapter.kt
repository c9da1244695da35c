package com.bradetia.FinalSurge.UI.adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class CacheFragmentPagerStateAdapter(var manager: FragmentManager) : FragmentStatePagerAdapter(manager) {

    /**
     * Fragments are kept by position; getCount is the number stored, so positions must run from 0
     * with no gaps.
     */
    private val registeredFragments = SparseArray<Fragment>()

    override fun getItem(position: Int): Fragment {
        // Returns null for a position that was never added.
        return registeredFragments[position]
    }

    override fun getCount(): Int {
        return registeredFragments.size()
    }

    fun addFrag(fragment: Fragment, position: Int) {
        registeredFragments.put(position, fragment)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // The cache is refreshed with the fragment the base class really uses, which may be one it
        // restored from saved state.
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The page stays cached: getItem gives it back when it scrolls into view again, and
        // getCount keeps counting it.
        super.destroyItem(container, position, obj)
    }

    fun clearAdapterItems(){
        registeredFragments.clear()
    }
}
