package com.bradetia.FinalSurge.views.TreeView.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.views.TreeView.TreeNode
import com.bradetia.FinalSurge.views.TreeView.TreeView

/**
 * Binds one row of a TreeView. A tap on the row expands or collapses its node, unless bindView
 * sets its own click listener.
 */
abstract class BaseNodeViewBinder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** The tree this row belongs to; set before bindView runs. */
    lateinit var treeView: TreeView

    /**
     * Read from a binder made on a blank view, so the id must not depend on the view it was made
     * on.
     */
    abstract fun getLayoutId(): Int

    abstract fun bindView(treeNode: TreeNode?)

    /**
     * Runs after the tap has toggled the node and the rows were rebuilt.
     */
    open fun onNodeToggled(treeNode: TreeNode?, expand: Boolean) {}
}
