/*
 * Stands in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (not served here): an item whose
 * sub-items BaseQuickAdapter.expandAll puts into the list right after it.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item in the tree, 0 for the top. */
    int getLevel();
}
