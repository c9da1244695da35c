/*
 * Tracks the fragment behind each page that is currently instantiated, so callers can reach it by
 * position. Entries are added in instantiateItem and removed in destroyItem.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class SmartFragmentStatePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Holds only live pages. A position absent here has no fragment attached.
     */
    private val registeredFragments: SparseArray<Fragment> = SparseArray()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return (super.instantiateItem(container, position) as Fragment).apply {
            registeredFragments.put(position, this)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * This only finds pages that are currently instantiated; for any other page it returns null.
     */
    fun getRegisteredFragment(position: Int): Fragment? {
        return registeredFragments.get(position)
    }

    fun fetchFragmentByPosition(pagerInstance:ViewGroup,position: Int):Fragment{
        // Falls back to instantiateItem, which also registers the new fragment, so a later lookup
        // finds it.
        return registeredFragments.get(position) ?:instantiateItem(pagerInstance,position) as Fragment
    }
}
