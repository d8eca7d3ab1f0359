/*
 * Tree model and helpers behind a TreeListView. Each TreeNode stores its data, its parent and its
 * ordered children, and packs three things into one int: an indent level in the low three bits, an
 * expanded bit (8) and a selectable bit (16). A node built with a parent joins that parent's
 * children and gets the parent's indent plus one. toggleExpanded only flips a bit, and flatten
 * rebuilds treeListView.visibleNodes from those bits as a depth-first list that descends into
 * expanded nodes only. createNode and flatten both need treeListView assigned first.
 */
package app.widget.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import app.util4.AppUtils;

import com.easycleaner.cleaner.R;
import com.belreria.lib.widget.TreeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TreeViewHelper
 * @Description: 树型ListView Helper类 用于生成树节点
 */
public class TreeViewHelper {
    public Context context;
    /**
     * Null until set by the user of this helper; createNode and flatten dereference it.
     */
    public TreeListView treeListView = null;

    public interface NodeCallback {
    }

    /**
     * @Description: 树节点
     */
    public static class TreeNode {
        public TreeNode parent;//父节点

        public final List<TreeNode> children = new ArrayList();//子节点

        public Object data;

        /**
         * Three bits allow levels 0 to 7; a child of a level-7 node gets (7 + 1) & 7 = 0.
         */
        private static final int INDENT_MASK = 7;

        /**
         * A set bit means expanded, as isExpanded reads it; new nodes start with it clear, so they
         * start collapsed.
         */
        private static final int CLOSED_MASK = 8;

        /**
         * Set, or a non-null mainParent, makes isSelectable true.
         */
        private static final int SELECTABLE_MASK = 16;

        public int flags = 0;

        /**
         * Checked by hasMainParent and isSelectable; when non-null it makes the node selectable
         * whatever its flag bit says.
         */
        public TreeNode mainParent = null;

        public TreeNode(Object data, TreeNode parent) {
            this.data = data;
            this.parent = parent;
            if (parent != null) {
                // 缩进层级 = 父节点层级 + 1
                int indent = (parent.flags & INDENT_MASK);
                // Example: a parent with flags 26 (expanded, selectable, indent 2) yields a child
                // indent of 3; no other parent bits carry over, so the child starts collapsed and
                // unselectable.
                this.flags = (this.flags & ~INDENT_MASK) | ((indent + 1) & INDENT_MASK);
                this.parent = parent;
                indent = (parent.flags & INDENT_MASK) + 1;
                this.flags = (this.flags & ~INDENT_MASK) | (indent & INDENT_MASK);
                // Insertion order here fixes sibling order in the flattened list.
                parent.children.add(this);
            }
        }

        @Override
        public void finalize() {
        }

        //收集所有孩子,展开的孩子递归收集
        public void collectChildren(List<TreeNode> nodes) {
            // Pre-order walk: each child is listed before its own descendants, and a collapsed
            // child is listed but its subtree is skipped.
            for (TreeNode n : children) {
                nodes.add(n);
                if (n.isExpanded()) {
                    n.collectChildren(nodes);
                }
            }
        }

        public boolean hasMainParent() {
            return (mainParent != null);
        }
        //节点是否展开

        public boolean isExpanded() {
            return (flags & CLOSED_MASK) == CLOSED_MASK;
        }

        public boolean isSelectable() {
            // A mainParent makes a node selectable even with its flag bit clear.
            if (mainParent != null) return true;
            return (flags & SELECTABLE_MASK) == SELECTABLE_MASK;
        }

        public void toggleExpanded() {
            // XOR flips only the expanded bit and leaves the indent and selectable bits intact.
            flags ^= CLOSED_MASK;
        }
    }

    public static abstract class TreeBaseAdapter extends BaseAdapter {
    }

    public abstract static class NodeAdapter {
        public TreeViewHelper.TreeBaseAdapter adapter;

        public abstract int getTypeCount();

        public abstract View getView(int level, View view, ViewGroup parent, TreeNode node);

        public NodeAdapter() {
        }

        public abstract int getNodeLevel(TreeNode node);

        /**
         * Builds a 6dp transparent top margin with two 1px transparent lines pinned to it: topLine
         * to its bottom edge and bottomLine to its top edge.
         */
        public static class NodeDividerLayout extends RelativeLayout {
            public View topMargin;
            public View topLine;
            public View bottomLine;

            public NodeDividerLayout(Context context) {
                super(context, null);
                Context ctx = getContext();

                topMargin = new View(ctx);
                topMargin.setId(R.id.treeview_divider_top_margin);
                topMargin.setBackgroundResource(R.color.common_color_transparent);

                // AppUtils.dipToPx converts 6dp to pixels for this screen's density.
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(ctx, 6.0F));
                params.addRule(ALIGN_PARENT_TOP);
                addView(topMargin, params);

                topLine = new View(ctx);
                topLine.setId(R.id.treeview_divider_top_line);
                topLine.setBackgroundResource(R.color.common_color_transparent);

                params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // The line's bottom edge lines up with the margin's bottom edge, so it sits inside
                // the margin's last pixel row.
                params.addRule(ALIGN_BOTTOM, topMargin.getId());
                addView(topLine, params);

                bottomLine = new View(ctx);
                bottomLine.setBackgroundResource(R.color.common_color_transparent);

                params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.addRule(ALIGN_TOP, topMargin.getId());
                addView(bottomLine, params);
            }
        }
    }

    public static interface ItemBinder {
        void bindView(View view, int position);
        View createView();
    }

    public TreeViewHelper(Context context) {
        this.context = context;
    }

    /**
     * 添加或显示节点
     */
    public TreeNode createNode(Object data, TreeNode mainParent, boolean isExpanded, boolean updateParentPosition) {
        // Delegates entirely to TreeListView.addNode, which decides how the node is placed and
        // shown.
        return treeListView.addNode(data, mainParent, isExpanded, updateParentPosition);
    }

    //重新生成所有一维的链表,从树的根中获取项目
    public void flatten() {
        TreeListView treeList = this.treeListView;
        // Cleared first so nodes that have since been collapsed or removed do not linger.
        treeList.visibleNodes.clear();

        // One buffer is reused for every top-level node and cleared before each use.
        List<TreeNode> list = new ArrayList<TreeNode>(30);

        TreeNode root = treeList.rootNode;
        // The root itself never appears; its children form the top level of the visible list.
        for (TreeNode node : root.children) {
            treeList.visibleNodes.add(node);
            if (node.isExpanded()) {
                list.clear();
                node.collectChildren(list);
                treeList.visibleNodes.addAll(list);
            }
        }
    }
}
