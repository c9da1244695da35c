/*
 * Pairs a search key with a mutable display title for one history entry.
 */
package com.bradetia.FinalSurge.models

data class SearchHistoryItem(val key: String, var title: String)
