/*
 * Debounces actions. Each addNewCallback cancels the pending task, drops earlier callbacks and
 * schedules runCallbacks after mDuration ms, so only the last callback added within that delay
 * runs. All tasks share one Timer, and onCallback is called on that Timer's background thread.
 */
package com.bradetia.FinalSurge.util

import java.util.Timer
import java.util.TimerTask

class TimerTaskHelper {
    private var mCurrenTimerTask: TimerTask? = null // Current running timer task
    private var mDuration:Long = 700 // Delay before callbacks run, in ms
    private val mTimer = Timer()
    private val mCallbackList : MutableList<TimerTaskCallback> = mutableListOf() // Callback list for timer

    interface TimerTaskCallback {
        fun onCallback()
        fun onUndo()
    }

    /**
     * Sets the delay used by later calls to addNewCallback and returns this for chaining; a task
     * already scheduled keeps its old delay.
     */
    fun setup(duration: Long) : TimerTaskHelper{
        mDuration = duration
        return this
    }

    fun addNewCallback(callback: TimerTaskCallback) {
        mCurrenTimerTask?.cancel()
        mCallbackList.clear()
        addCallback(callback)
        val task = object : TimerTask() {
            override fun run() {
                runCallbacks()
            }
        }
        mCurrenTimerTask = task
        mTimer.schedule(task, mDuration)
    }

    private fun addCallback(callback: TimerTaskCallback) {
        mCallbackList.add(callback)
    }

    private fun runCallbacks() {
        mCurrenTimerTask?.cancel()
        if (mCallbackList.size > 0) {
            // Run all callbacks
            for (callback in mCallbackList) {
                callback.onCallback()
            }
            // Clearing the list means a later run finds nothing to call until addNewCallback adds
            // a callback again.
            mCallbackList.clear()
        }
    }

    private fun undoCallbacks() {
        mCurrenTimerTask?.cancel()
        if (mCallbackList.size > 0) {
            // Undo all callbacks
            for (callback in mCallbackList) {
                callback.onUndo()
            }
            mCallbackList.clear()
        }
    }
}
