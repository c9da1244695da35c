package com.bradetia.FinalSurge.views.TreeView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.views.TreeView.base.BaseNodeViewBinder
import com.bradetia.FinalSurge.views.TreeView.base.BaseNodeViewFactory
import com.bradetia.FinalSurge.views.TreeView.base.CheckableNodeViewBinder

/**
 * Shows the tree under root as a list: each node of an expanded node follows it, one row per node,
 * drawn by the factory's binder for the node's level. The root itself has no row.
 */
class TreeView(private val root: TreeNode, private val context: Context, private val baseNodeViewFactory: BaseNodeViewFactory) {

    private val layoutManager = LinearLayoutManager(context)
    private val adapter = TreeViewAdapter()
    private val recyclerView = RecyclerView(context)
    private var callbackListener: OnTreeViewCallbackListener? = null
    // The rows on screen, in order.
    private var visibleNodes: List<TreeNode> = listOf()

    /** The list view to add to a layout. */
    val view: View
        get() = recyclerView

    /** Format of the "selected of total" counters of the rows, for example "3 of 12". */
    val listItemCounterText: String
        get() = "%s ${"msg_of".localized()} %s"

    /** Every node under root, shown or not. */
    val allNodes: List<TreeNode>
        get() = mutableListOf<TreeNode>().also { collect(root, it, false) }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Without a listener, scrolling reports nothing.
                val listener = callbackListener ?: return
                val first = layoutManager.findFirstVisibleItemPosition()
                val item = visibleNodes.getOrNull(first) ?: return
                // When the first row on screen is the last row (or the list is empty), there is no
                // next row, so nothing is reported.
                val nextItem = visibleNodes.getOrNull(first + 1) ?: return
                listener.onTreeScrolled(recyclerView, first, item, nextItem, layoutManager.findFirstCompletelyVisibleItemPosition() == first)
            }
        })
        // Rows are built at once; later direct changes to nodes show only after refreshTreeView.
        refreshTreeView()
    }

    fun setupCallback(listener: OnTreeViewCallbackListener) {
        callbackListener = listener
    }

    /** Tells the listener that the tree's content changed. */
    fun performCallback() {
        callbackListener?.onTreeViewCallback()
    }

    /** Rebuilds the rows from the tree as it is now. */
    fun refreshTreeView() {
        visibleNodes = mutableListOf<TreeNode>().also { collect(root, it, true) }
        // Every row is rebound, with no item animations.
        adapter.notifyDataSetChanged()
    }

    fun getItemCount(): Int = visibleNodes.size

    fun expandAll() {
        // Collapsed branches are expanded too, so every level shows.
        allNodes.forEach { it.isExpanded = true }
        refreshTreeView()
    }

    fun toggleNode(treeNode: TreeNode?) {
        treeNode ?: return
        treeNode.isExpanded = !treeNode.isExpanded
        refreshTreeView()
    }

    fun selectNode(treeNode: TreeNode?) {
        setSelected(treeNode ?: return, true)
    }

    fun deselectNode(treeNode: TreeNode?) {
        setSelected(treeNode ?: return, false)
    }

    /** Takes the node (with its children) out of the tree. */
    fun deleteNode(treeNode: TreeNode?) {
        // A node without a parent stays where it is; the rows are rebuilt either way.
        treeNode?.parent?.removeChild(treeNode)
        refreshTreeView()
    }

    /** Scrolls so that the node's row is at the top, when it has one. */
    fun scrollToNode(treeNode: TreeNode?) {
        val index = visibleNodes.indexOf(treeNode ?: return)
        // A node under a collapsed parent has no row, so the list does not move.
        if (index >= 0) layoutManager.scrollToPositionWithOffset(index, 0)
    }

    /**
     * The node and all its children take the selection; a parent is selected when all its children
     * are, and deselected as soon as one is not.
     */
    private fun setSelected(treeNode: TreeNode, selected: Boolean) {
        // Reaches every node below, including those in collapsed branches.
        mutableListOf<TreeNode>().also { collect(treeNode, it, false) }.forEach { it.isSelected = selected }
        treeNode.isSelected = selected
        var parent = treeNode.parent
        // Stops below the root, so the root's selected flag never changes. For example, with
        // children A and B, selecting A and then B selects their parent; deselecting A deselects
        // it again.
        while (parent != null && parent != root) {
            parent.isSelected = parent.children.all { it.isSelected }
            parent = parent.parent
        }
        refreshTreeView()
    }

    private fun collect(node: TreeNode, into: MutableList<TreeNode>, onlyExpanded: Boolean) {
        for (child in node.children) {
            into.add(child)
            // Depth first, so a row always comes just before the rows of its children.
            if (!onlyExpanded || child.isExpanded) collect(child, into, onlyExpanded)
        }
    }

    private inner class TreeViewAdapter : RecyclerView.Adapter<BaseNodeViewBinder>() {

        override fun getItemCount(): Int = visibleNodes.size

        /**
         * The view type is the level, so rows are reused only among nodes of the same level and
         * each level has its own binder.
         */
        override fun getItemViewType(position: Int): Int = visibleNodes[position].level

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNodeViewBinder {
            // The factory makes binders on a view while the binder names its layout, so a first
            // binder on a blank view gives the layout and the real one is made on the row.
            val layoutId = baseNodeViewFactory.getNodeViewBinder(View(context), viewType)?.getLayoutId()
                ?: throw IllegalStateException("No node binder for level $viewType")
            val row = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return baseNodeViewFactory.getNodeViewBinder(row, viewType)!!
        }

        override fun onBindViewHolder(holder: BaseNodeViewBinder, position: Int) {
            val node = visibleNodes[position]
            holder.treeView = this@TreeView
            // Set on every bind, so a recycled row acts on the node it shows now.
            holder.itemView.setOnClickListener {
                toggleNode(node)
                // Called after the rows were rebuilt; the second argument is the new expanded
                // state.
                holder.onNodeToggled(node, node.isExpanded)
            }
            if (holder is CheckableNodeViewBinder) {
                val checkable = holder.itemView.findViewById<View>(holder.getCheckableViewId())
                (checkable as? Checkable)?.isChecked = node.isSelected
                checkable?.setOnClickListener {
                    // A Checkable such as a CheckBox has already flipped itself when the click
                    // arrives, so this is the new state; any other view flips the node's
                    // selection.
                    val checked = (checkable as? Checkable)?.isChecked ?: !node.isSelected
                    setSelected(node, checked)
                    holder.onNodeSelectedChanged(node, checked)
                }
            }
            // Runs last, so bindView can replace the row click listener set above.
            holder.bindView(node)
        }
    }
}
