/*
 * Single-method callback, usable as a lambda, requesting that more items be loaded.
 */
package com.bradetia.FinalSurge.views

fun interface OnLoadMoreListener {
    fun onLoadMore()
}
