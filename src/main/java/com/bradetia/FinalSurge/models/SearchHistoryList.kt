/*
 * Wraps an ordered, read-only list of search history items as a single value.
 */
package com.bradetia.FinalSurge.models

data class SearchHistoryList(val list: List<SearchHistoryItem>)
