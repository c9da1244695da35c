package com.bradetia.FinalSurge.views.TreeView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the tree list scrolls and when its content changes (performCallback).
 */
public interface OnTreeViewCallbackListener {
    /**
     * position and item are the first row on screen, nextItem the row below it;
     * completelyVisibleItem tells whether the first row shows whole.
     */
    void onTreeScrolled(RecyclerView recyclerView, int position, TreeNode item, TreeNode nextItem, boolean completelyVisibleItem);

    /**
     * Called only through TreeView.performCallback, not on refreshes or selection changes.
     */
    void onTreeViewCallback();
}
