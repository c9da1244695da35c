/*
 * Stores recent searches, each a key and title, as one JSON string in Helpers.searchHistory. The
 * history getter decodes it on every read, and add, update and clear each rewrite the whole
 * string.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.Gson
import com.bradetia.FinalSurge.util.Helpers

class MessageBoardSearchHistory() {
    val history: List<SearchHistoryItem> get() {
        val searchHistory = Helpers.searchHistory
        return if (searchHistory.isEmpty())
            emptyList()
        else
            Gson().fromJson(searchHistory, SearchHistoryList::class.java).list
    }

    fun add(key: String, title: String) {
        val newItem = SearchHistoryItem(key, title)
        val list = history.toMutableList()

        //Remove duplicates
        list.removeAll { x -> x.key == newItem.key }

        //The searchbox cannot keep more than 10 items.
        if (list.size > 9)
            // With 10 stored and a new key, the oldest one is dropped to leave 9, and the insert
            // at the front brings the list back to 10.
            list.removeAt(list.lastIndex)

        //Add to the very first
        list.add(0, newItem)

        Helpers.searchHistory = Gson().toJson(SearchHistoryList(list))
    }

    fun update(item: MessageBoardTopic) {
        val list = history.toMutableList()

        //Change the title
        list.firstOrNull { x -> x.key == item.key }?.title = item.subject

        Helpers.searchHistory = Gson().toJson(SearchHistoryList(list))
    }

    fun clear() {
        Helpers.searchHistory = ""
    }
}
