/*
 * Keeps a tree of TreeNode objects under rootNode and shows it in a ListView whose NodeListAdapter
 * reads visibleNodes by position. A click toggles a node's expanded state and calls refresh, which
 * has TreeViewHelper rebuild the rows and then notifies the list adapter. Row views come from the
 * caller's NodeAdapter, so setAdapter must be called before rows can be drawn.
 */
package com.belreria.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.widget.tree.TreeViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable tree shown as a flat list. The tree hangs under rootNode; visibleNodes holds the rows
 * now shown (top-level nodes and the children of expanded nodes). A tap on a row with children
 * expands or collapses it, down to maxDepth levels.
 */
public class TreeListView extends ListView implements AdapterView.OnItemClickListener {

    /**
     * Root with null data and null parent; the nodes directly under it form the top level.
     */
    public final TreeViewHelper.TreeNode rootNode = new TreeViewHelper.TreeNode(null, null);

    public final List<TreeViewHelper.TreeNode> visibleNodes = new ArrayList<>();

    /**
     * The default lets rows at every level toggle.
     */
    public int maxDepth = Integer.MAX_VALUE;

    public TreeViewHelper.NodeAdapter nodeAdapter;

    public TreeViewHelper.NodeCallback treeItemClickListener;

    public TreeListView(Context context) {
        this(context, null);
    }

    public TreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
    }

    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    public void setOnTreeItemClickListener(TreeViewHelper.NodeCallback callback) {
        treeItemClickListener = callback;
    }

    /**
     * Rows come from the node adapter; its adapter field is the list adapter that the caller
     * notifies after changing the tree.
     */
    public void setAdapter(TreeViewHelper.NodeAdapter adapter) {
        nodeAdapter = adapter;
        // The list adapter is stored on the node adapter so the caller can notify it after
        // changing the tree.
        adapter.adapter = new NodeListAdapter();
        setAdapter(adapter.adapter);
    }

    /**
     * Adds a node for data under parent. updateParentPosition rebuilds the visible rows at once.
     */
    public TreeViewHelper.TreeNode addNode(Object data, TreeViewHelper.TreeNode parent, boolean isExpanded,
            boolean updateParentPosition) {
        TreeViewHelper.TreeNode node = new TreeViewHelper.TreeNode(data, parent);
        if (isExpanded) {
            node.toggleExpanded();
        }
        // Passing false lets a caller add many nodes and call refresh once; until then the new
        // node does not show.
        if (updateParentPosition) {
            refresh();
        }
        return node;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TreeViewHelper.TreeNode node = visibleNodes.get(position);
        // Leaf rows do nothing, and so do rows whose low three flag bits reach maxDepth. Example:
        // after setMaxDepth(2), a row whose bits give 2 is not toggled, while one giving 1 is.
        if (node.children.isEmpty() || (node.flags & 7) >= maxDepth) {
            return;
        }
        node.toggleExpanded();
        refresh();
    }

    /**
     * Rebuilds visibleNodes from rootNode and redraws the rows.
     */
    public void refresh() {
        TreeViewHelper helper = new TreeViewHelper(getContext());
        helper.treeListView = this;
        helper.flatten();
        // Before setAdapter, refresh only rebuilds the rows.
        if (nodeAdapter != null) {
            nodeAdapter.adapter.notifyDataSetChanged();
        }
    }

    class NodeListAdapter extends TreeViewHelper.TreeBaseAdapter {

        @Override
        public int getCount() {
            return visibleNodes.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleNodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever refresh changes the rows.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return nodeAdapter.getTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the node level, so getTypeCount must exceed every level the node
            // adapter returns, since ListView needs each type below the type count.
            return nodeAdapter.getNodeLevel(visibleNodes.get(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return nodeAdapter.getView(position, convertView, parent, visibleNodes.get(position));
        }
    }
}
