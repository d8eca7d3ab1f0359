/*
 * Base adapter for tree lists. getView asks getNodeLevel for the node's level and inflates the
 * group layout with an ArrowViewHolder for level 0. Other levels get the child layout with a
 * holder from createViewHolder. The holder is stored on the view under tag_convert for reuse, and
 * the subclass's bindItem fills it. Subclasses supply the level, both layouts, the child holder
 * and the binding.
 */
package app.home.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget.tree.TreeViewHelper.NodeAdapter;
import app.widget.tree.TreeViewHelper.TreeNode;

import com.easycleaner.cleaner.R;

public abstract class TreeNodeAdapter extends NodeAdapter {

    public Context context;

    public TreeNodeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, TreeNode node) {
        int level = getNodeLevel(node);
        NodeViewHolder holder;
        // On reuse, holder.node and holder.viewType keep the values from the first inflation; only
        // the level argument to bindItem is recomputed.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (level == 0) {
                convertView = inflater.inflate(getGroupLayout(), parent, false);
                // Level 0 always gets an ArrowViewHolder, whatever createViewHolder returns.
                holder = new ArrowViewHolder(convertView);
            } else {
                convertView = inflater.inflate(getChildLayout(), parent, false);
                holder = createViewHolder(convertView);
            }
            convertView.setTag(R.id.tag_convert, holder);
            holder.node = node;
            holder.viewType = level;
        } else {
            holder = (NodeViewHolder) convertView.getTag(R.id.tag_convert);
        }

        bindItem(holder, position, node, level);

        return convertView;
    }

    /**
     * Receives the level freshly computed for this node, which can differ from the holder's stored
     * viewType on a recycled view.
     */
    public abstract void bindItem(
            NodeViewHolder holder, int position, TreeNode node, int level
    );

    public abstract int getGroupLayout();

    public abstract int getChildLayout();

    public abstract NodeViewHolder createViewHolder(View root);

    /**
     * Looks up the four views shared by the tree layouts; any id missing from a layout leaves that
     * field null.
     */
    public static class NodeViewHolder {
        public View root;
        public TextView title;
        public ImageView icon;
        public TextView size;
        public ImageView checkBox;

        public TreeNode node;
        /**
         * Stays -1 until getView records the level at inflation.
         */
        public int viewType = -1;
        public boolean expanded;

        public NodeViewHolder(View root) {
            this.root = root;
            title = (TextView) root.findViewById(R.id.tv_title);
            icon = (ImageView) root.findViewById(R.id.iv_icon);
            size = (TextView) root.findViewById(R.id.tv_all_size);
            checkBox = (ImageView) root.findViewById(R.id.checkbox);
        }
    }

    /**
     * Adds the expand arrow found in header layouts; setExpanded swaps its open and closed icons.
     */
    public static class ArrowViewHolder extends NodeViewHolder {
        public ImageView arrow;

        public ArrowViewHolder(View root) {
            super(root);
            arrow = (ImageView) root.findViewById(R.id.iv_arrow);
        }

        public void setExpanded(boolean expanded) {
            arrow.setImageResource(expanded ? R.mipmap.ic_arrow_open : R.mipmap.ic_arrow_close);
        }
    }
}
