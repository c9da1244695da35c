package com.bradetia.FinalSurge.views.TreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree a TreeView shows: a value, its children, and whether it is expanded and
 * selected. Levels are set by whoever builds the tree; the root itself is never shown.
 */
public class TreeNode {
    private Object value;
    private TreeNode parent;
    /**
     * Final and handed out by getChildren, so the tree and callers share one list.
     */
    private final List<TreeNode> children = new ArrayList<>();
    private int level;
    private boolean expanded;
    private boolean selected;
    private boolean searchMode;

    public TreeNode(Object value) {
        this.value = value;
    }

    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        // Level -1 marks the root; TreeView never gives the root a row, so this level never
        // reaches a binder.
        root.setLevel(-1);
        return root;
    }

    public Object getValue() {
        return value;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    /** The live list: changing it changes the tree. */
    public List<TreeNode> getChildren() {
        return children;
    }

    public void addChild(TreeNode child) {
        // The level is left as is, and the child is not taken out of an earlier parent's list.
        child.setParent(this);
        children.add(child);
    }

    /** The child keeps its parent, so callers can still walk up from a removed node. */
    public void removeChild(TreeNode child) {
        // Removal is by identity, since equals is not overridden; a node that is not a child is
        // ignored.
        children.remove(child);
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The position among the parent's children, or -1 without a parent. */
    public int getIndex() {
        // A removed node keeps its parent but is no longer in its list, so it also gets -1.
        return parent == null ? -1 : parent.getChildren().indexOf(this);
    }

    public boolean isLastChild() {
        // False for the root and for a node removed from its parent.
        return parent != null && !parent.getChildren().isEmpty()
                && parent.getChildren().get(parent.getChildren().size() - 1) == this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Set on nodes built from a search, which show without their counters. */
    public boolean isSearchMode() {
        return searchMode;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }
}
