package com.bradetia.FinalSurge.views.TreeView.base

import android.view.View

import com.bradetia.FinalSurge.views.TreeView.TreeNode

/**
 * A row with a checkable view: a tap on it selects or deselects the node with all its children.
 */
abstract class CheckableNodeViewBinder(itemView: View) : BaseNodeViewBinder(itemView) {

    /** The id of the Checkable view in the row's layout. */
    abstract fun getCheckableViewId(): Int

    /** Called after the node (and its children) changed selection through the checkable view. */
    open fun onNodeSelectedChanged(treeNode: TreeNode?, selected: Boolean) {}
}
