package com.bradetia.FinalSurge.UI.fragments.More

import com.bradetia.FinalSurge.util.TimerTaskHelper

internal class SearchTimerCallback(val watcher: SearchTextWatcher, val searchString: String) :
    TimerTaskHelper.TimerTaskCallback {

    override fun onCallback() {
        // Check if string is not empty and not less than 3
        if (searchString.isNotEmpty() && searchString.length > 2)
            watcher.fragment.searchMailsByString(searchString, true)
    }

    override fun onUndo() {}
}
