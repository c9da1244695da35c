/*
 * Callback pair reporting whether a scroll condition was met or failed.
 */
package com.bradetia.FinalSurge.listeners

interface ScrollConditionListener {
    fun onScrollConditionIssued()
    fun onScrollConditionFailed()

}
