package com.bradetia.FinalSurge.views

/**
 * Called when more items should be loaded.
 */
interface OnLoadMoreListener {
    fun onLoadMore()
}
