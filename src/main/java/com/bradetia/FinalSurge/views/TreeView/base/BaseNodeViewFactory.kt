package com.bradetia.FinalSurge.views.TreeView.base

import android.view.View

/**
 * Gives the TreeView the binder for a row of each level.
 */
abstract class BaseNodeViewFactory {
    /**
     * Called twice for each new row, first with a blank view; null for a level makes the list
     * throw.
     */
    abstract fun getNodeViewBinder(view: View, level: Int): BaseNodeViewBinder?
}
