package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.LayoutInflater
import android.widget.BaseAdapter

abstract class MultiImagesSelectorCustomGenericAdapter<T>(
    context: Context?,
    arrayList: ArrayList<T>?
) :
    BaseAdapter() {
    protected var context: Context? = context
    protected var arrayList: ArrayList<T>? = arrayList
    /**
     * The inflater is created once from the constructor context and survives releaseResources.
     */
    protected var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    protected var size: Int = 0

    override fun getCount(): Int {
        return arrayList!!.size
    }

    override fun getItem(position: Int): T {
        return arrayList!![position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they change whenever items shift.
        return position.toLong()
    }

    fun setLayoutParams(size: Int) {
        this.size = size
    }

    /**
     * After this call getCount, getItem and getView throw, so it must run only once the adapter is
     * detached.
     */
    fun releaseResources() {
        arrayList = null
        context = null
    }
}
