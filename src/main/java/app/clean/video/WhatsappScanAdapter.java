/*
 * Renders a two-level scan tree: group rows show a ProfessionalCategory with an icon, an arrow, a
 * tri-state check image and a selected/total size label, and child rows show a ProfessionalInfo
 * file with a rounded thumbnail, file name and size. bindItem writes node, a selection flag in
 * expanded, and viewType into each holder, and the checkbox listeners it attaches read those
 * fields back at click time. Tree level comes from the node's flag bits, and each category's icon
 * data is cached in categoryInfoMap.
 */
package app.clean.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import app.cleaner.model.category.CategoryIcon;
import app.home.list.SelectionMarker;
import app.home.list.TreeNodeAdapter;
import app.util4.AppUtils;
import app.util4.RoundedCornersTransformation;
import app.widget.tree.TreeViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WhatsappScanAdapter extends TreeNodeAdapter {
    public SelectionMarker  clickHandler;
    /**
     * Lazily filled in bindItem; lookups rely on ProfessionalCategory's equals and hashCode.
     */
    public Map<ProfessionalCategory , CategoryIcon> categoryInfoMap = new HashMap<>();

    public WhatsappScanAdapter(Context context) {
        super(context);
    }

    @Override
    public int getGroupLayout() {
        return R.layout.item_whats_app_scan_file_level1;
    }

    @Override
    public int getChildLayout() {
        return R.layout.item_scan_result_sub_item;
    }

    @Override
    public int getTypeCount() {
        // Group rows use type 0 and file rows type 1.
        return 2;
    }

    @Override
    public int getNodeLevel(TreeViewHelper.TreeNode node) {
        // Level is the low three bits of flags minus one: flags 0b001 gives level 0 and 0b010
        // gives level 1.
        return (node.flags & 7) - 1;
    }

    @Override
    public NodeViewHolder createViewHolder(View v) {
        return new NodeViewHolder(v);
    }

    @Override
    public void bindItem(NodeViewHolder holder, int position, TreeViewHelper.TreeNode node, int level) {
        CategoryIcon categoryInfo;
        // A holder with a non-zero viewType is bound as a file row and its type is normalized to
        // 1.
        if (holder.viewType != 0) {
            ProfessionalInfo info = (ProfessionalInfo) node.data;
            holder.viewType = 1;
            // expanded holds the file's selection, not tree expansion; the checkbox listener sends
            // its inverse.
            holder.expanded = info.isSelected;
            holder.node = node;
            // Thumbnails are resized to 40dp square, center-cropped and rounded, with a default
            // image shown while loading.
            Glide.with(this.context).load(info.path).placeholder(R.mipmap.ic_file_default)
                    .apply(new RequestOptions().override(AppUtils.dipToPxApp(40.0f), AppUtils.dipToPxApp(40.0f))
                    .transform(new CenterCrop(), new RoundedCornersTransformation(8))).into(holder.icon);
            // The title is the text after the last separator: "/a/b/c.jpg" gives "c.jpg", and a
            // path with no separator gives index -1 + 1 = 0, the whole path.
            holder.title.setText(info.path.substring(info.path.lastIndexOf(File.separator) + 1));
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setSelected(info.isSelected);
            holder.checkBox.setOnClickListener(new WhatsappInvertCheckClickListener(this, holder));
            holder.size.setText(FormatUtils.formatTrashSize(info.size));
            // Returning here keeps file rows out of the group binding below.
            return;
        }
        // Group rows must be bound with an ArrowViewHolder.
        ArrowViewHolder parentHolder = (ArrowViewHolder) holder;
        ProfessionalCategory category = (ProfessionalCategory) node.data;
        parentHolder.viewType = 0;
        // For groups, expanded holds the category's selection, while the arrow follows the node's
        // real expansion.
        parentHolder.expanded = category.isSelected;
        parentHolder.node = node;
        parentHolder.setExpanded(node.isExpanded());
        // A CategoryIcon is built once per category and reused on later binds.
        if (this.categoryInfoMap.get(category) == null) {
            this.categoryInfoMap.put(category, new CategoryIcon(category));
        }
        categoryInfo = this.categoryInfoMap.get(category);
        try {
            // A failure setting the icon is printed and binding continues.
            parentHolder.icon.setImageResource(categoryInfo.iconRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentHolder.title.setText(category.desc);
        parentHolder.checkBox.setVisibility(View.VISIBLE);
        if (category.isSelected) {
            parentHolder.checkBox.setImageResource(R.mipmap.ic_checked);
            // A fully selected category shows its total size on both sides of the label.
            parentHolder.size.setText(String.format("%s/%s", new Object[]{FormatUtils.formatTrashSize(category.size), FormatUtils.formatTrashSize(category.size)}));
        } else {
            long selectSize = 0;
            ArrayList<ProfessionalInfo> childrenList = category.professionalInfoList;
            // With a null or empty child list the check image is left as it is and the label reads
            // 0 over the total.
            if (!(childrenList == null || childrenList.size() <= 0)) {
                int selectCount = 0;
                for (ProfessionalInfo information : childrenList) {
                    if (information.isSelected) {
                        selectCount++;
                        selectSize += information.size;
                    }
                }
                // With 3 children, 3 selected shows checked, 0 shows unchecked, and 1 or 2 shows
                // the partial icon.
                if (selectCount == childrenList.size()) {
                    parentHolder.checkBox.setImageResource(R.mipmap.ic_checked);
                } else {
                    parentHolder.checkBox.setImageResource(selectCount == 0 ? R.mipmap.ic_no_check : R.mipmap.ic_part_checked);
                }
            }
            // The label is selected size over category size, summed only from selected children.
            parentHolder.size.setText(String.format("%s/%s", new Object[]{FormatUtils.formatTrashSize(selectSize), FormatUtils.formatTrashSize(category.size)}));
        }
        parentHolder.checkBox.setSelected(category.isSelected);
        // The group's checkbox listener passes the category selection flag stored in expanded
        // unchanged.
        parentHolder.checkBox.setOnClickListener(new WhatsappItemClickListener(this, parentHolder));
    }
}
