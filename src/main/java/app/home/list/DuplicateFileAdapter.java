/*
 * Renders duplicate-file scan results as a tree of group headers, recommended-list headers and
 * file rows. getNodeLevel turns each node into a level from 0 to 3, and getView inflates a header
 * or file layout for that level. bindItem then fills the row. Header checkboxes show all, part or
 * none selected, counted from the files' isSelected flags. Each checkbox gets a click listener
 * that flips those flags, redraws the list and refreshes the activity's clean button. File rows
 * also load a thumbnail through Glide and open a details dialog on tap.
 */
package app.home.list;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.FileSizeFormatter;
import app.util4.AppUtils;
import app.util4.RoundedCornersTransformation;
import app.widget.tree.TreeViewHelper.TreeNode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC7DuplicationFileActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class DuplicateFileAdapter extends TreeNodeAdapter {

  /**
   * DuplicateOpenClick casts this listener to FC7DuplicationFileActivity, so whatever is assigned
   * here must be that activity. While it is null, row taps do nothing.
   */
  public DuplicateFileListener listener;
  public FC7DuplicationFileActivity activity;
  public int thumbWidth;
  public int thumbHeight;

  public DuplicateFileAdapter(FC7DuplicationFileActivity duplicateFileActivity) {
    super(duplicateFileActivity);
    new SimpleDateFormat("yyyy.MM.dd HH:mm");
    activity = duplicateFileActivity;
    // Thumbnail target size in pixels, converted from 60 by 73 dp, passed to Glide's override for
    // every file row.
    thumbWidth = AppUtils.dipToPx(duplicateFileActivity, 60.0F);
    thumbHeight = AppUtils.dipToPx(activity, 73.0F);
    AppUtils.dipToPx(activity, 10.0F);
  }

  /**
   * Has no methods; it is only a type for the listener field, which DuplicateOpenClick casts to
   * the activity.
   */
  public interface DuplicateFileListener {

  }

  @Override
  public int getTypeCount() {
    // Four view types, matching the levels 0 to 3 returned by getNodeLevel.
    return 4;
  }

  // 0: group header, 1: recommended-file list header, 2/3: file rows (3 when under a list header)
  @Override
  public int getNodeLevel(TreeNode node) {
    // The low three bits of flags give the node kind. A selectable node or kind 2 is a file row:
    // it is level 3 when its parent's data is an ArrayList (a recommended list) and level 2
    // otherwise. For example, flags 9 gives 9 & 7 = 1, so it is not a file row unless selectable.
    if (node.isSelectable() || (node.flags & 7) == 2) {
      return node.parent.data instanceof ArrayList ? 3 : 2;
    } else {
      int type = node.flags & 7;
      // Only kind 1 holding an ArrayList becomes the recommended-list header (level 1). Any other
      // non-file node falls back to level 0, the group header.
      if (type != 1) return 0;
      if (!(node.data instanceof ArrayList)) return  0;
      return 1;
    }
  }

  /**
   * Replaces the base getView so both header levels share the level-1 scan layout with an
   * ArrowViewHolder, and both file levels share the sub-item layout with a FileViewHolder.
   */
  @Override
  public View getView(int i, View v, ViewGroup vg, TreeNode node) {
    int type = this.getNodeLevel(node);

    NodeViewHolder holder;
    View view;
    // The labelled block lets the fresh-inflation path break out past the reuse assignment, so
    // both paths reach bindItem with a holder and view set.
    holderReady: {

      if (v == null) {
        if (type != 0 && type != 1) {
          view = LayoutInflater.from(this.activity).inflate(R.layout.item_duplicate_clean_sub_item, vg, false);
          holder = new FileViewHolder(view);
        } else {
          view = LayoutInflater.from(this.activity).inflate(R.layout.item_duplicate_scan_file_level1, vg, false);
          holder = new ArrowViewHolder(view);
          // Header rows hide the icon; only file rows show a thumbnail.
          holder.icon.setVisibility(View.GONE);
        }

        // The holder is stored under tag_convert so a recycled view can hand it back without new
        // findViewById lookups.
        view.setTag(R.id.tag_convert, holder);
        holder.node = node;
        // bindItem dispatches on this holder field, which is set only when the view is inflated
        // and keeps that value when the view is later reused.
        holder.viewType = type;
        break holderReady;
      }

      view = v;
      // Reuse path: the holder is read back from the tag written at inflation.
      holder = (NodeViewHolder) v.getTag(R.id.tag_convert);
    }

    this.bindItem(holder, i, node, type);
    return view;
  }

  @Override
  public void bindItem(NodeViewHolder nodeViewHolder, int position, TreeNode node, int viewType) {
    ArrowViewHolder holder;
    // Cases 0 and 1 break to the setExpanded call at the end. Cases 2 and 3 return early because
    // FileViewHolder has no arrow.
    switch (nodeViewHolder.viewType) {
      case 0:
        DuplicateGroup duplicategroup = (DuplicateGroup) node.data;
        holder = (ArrowViewHolder) nodeViewHolder;
        if (node.isExpanded()) {
          holder.root.setBackgroundResource(R.drawable.bg_white_15dp_top_right);
        } else {
          holder.root.setBackgroundResource(R.drawable.item_duplicate_file_bg);
        }
        // 列表item数值
        DuplicateFile duplicatefile = duplicategroup.files.get(0);
        // The group title is the first file's name, so files must not be empty or get(0) throws.
        holder.title.setText(duplicatefile.info.filename);
        holder.size.setText(FileSizeFormatter.formatSize(duplicategroup.totalSize));

        int children = 0;
        Iterator iterator = duplicategroup.files.iterator();
        // 文件选中个数
        while (iterator.hasNext()) {
          if (((DuplicateFile) iterator.next()).info.isSelected) {
            ++children;
          }
        }
        // Compares against count, the SDK's total, rather than files.size(). With count 3: 3
        // selected shows checked, 0 shows unchecked, 1 or 2 shows partial.
        if (children == duplicategroup.count) {
          holder.checkBox.setImageResource(R.mipmap.ic_checked);
          holder.checkBox.setSelected(true);
        } else {
          holder.checkBox.setImageResource(children == 0 ? R.mipmap.ic_no_check : R.mipmap.ic_part_checked);
          holder.checkBox.setSelected(false);
        }
        // The group is tagged on the box so GroupToggleClick can find which files to change.
        holder.checkBox.setTag(duplicategroup);
        holder.checkBox.setOnClickListener(new GroupToggleClick(this));
        break;
      case 1:
        ArrayList arraylist = (ArrayList) node.data;
        holder = (ArrowViewHolder) nodeViewHolder;
        if (node.isExpanded()) {
          holder.root.setBackgroundResource(R.drawable.bg_white_15dp_top_right);
        } else {
          holder.root.setBackgroundResource(R.drawable.item_duplicate_file_bg);
        }

        Iterator iterator1 = arraylist.iterator();

        int sub_all_count;
        long recommendFileSize;
        int all_selected;
        DuplicateFile duplicatefile1;
        // The for update adds each file's size after its body runs, so the loop counts files,
        // counts selected ones and sums all sizes. For example, files of 2 MB and 3 MB with one
        // selected give count 2, selected 1, size 5 MB and a partial icon.
        for (sub_all_count = 0, all_selected = 0, recommendFileSize = 0L;
             iterator1.hasNext();
             recommendFileSize += duplicatefile1.info.size) {
          duplicatefile1 = (DuplicateFile) iterator1.next();
          ++sub_all_count;
          if (duplicatefile1.info.isSelected) {
            ++all_selected;
          }
        }

        // The list is tagged for ChildrenCheckClick, which flips every file in it.
        holder.checkBox.setTag(arraylist);
        holder.checkBox.setOnClickListener(new ChildrenCheckClick(this));
        // The count is appended after the localized label, e.g. label followed by "(2)".
        holder.title.setText(String.format(activity.getString(R.string.txt_duplicate_file_recommend) + "(%d)", sub_all_count));
        holder.size.setText(FileSizeFormatter.formatSize(recommendFileSize));
        // 全选 || 部分选 || 未选中
        if (all_selected == sub_all_count) {
          holder.checkBox.setImageResource(R.mipmap.ic_checked);
          holder.checkBox.setSelected(true);
        } else {
          holder.checkBox.setImageResource(all_selected == 0 ? R.mipmap.ic_no_check : R.mipmap.ic_part_checked);
          holder.checkBox.setSelected(false);
        }
        break;
      case 3:
      case 2:
        DuplicateFile fileItem = (DuplicateFile) node.data;
        FileViewHolder holder2 = (FileViewHolder) nodeViewHolder;
        TreeNode parent = node.parent;
        holder2.root.setOnClickListener(new DuplicateOpenClick(this, fileItem));
        // Only the last child of a non-empty parent gets the bottom-rounded background; other rows
        // and parentless nodes use plain white.
        boolean isLastItem = parent != null
            && parent.children.size() != 0
            && node == parent.children.get(parent.children.size() - 1);
        holder2.root.setBackgroundResource(isLastItem ? R.drawable.bg_white_15dp_bottom_right : R.color.white);

        // The folder path joined with the file name serves as both the visible title and the Glide
        // load source.
        String fullPath = fileItem.info.path + File.separator + fileItem.info.filename;

        holder2.title.setText(fullPath);
        holder2.checkBox.setSelected(fileItem.info.isSelected);
        // The file is tagged for ItemToggleClick, which inverts its isSelected flag.
        holder2.checkBox.setTag(fileItem);
        holder2.size.setText(FileSizeFormatter.formatSize(fileItem.info.size));
        // modifyTime is formatted with year, date and time in the device locale.
        holder2.createTime.setText(DateUtils.formatDateTime(activity, fileItem.info.modifyTime, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));

        holder2.checkBox.setOnClickListener(new ItemToggleClick(this));
        ((FileViewHolder) nodeViewHolder).mark.setVisibility(fileItem.newest ? View.VISIBLE : View.GONE);
        FC7DuplicationFileActivity context = this.activity;
        // Throws NullPointerException with this message if the adapter's activity is null, before
        // Glide is asked to load.
        Objects.requireNonNull(context,
            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Loads the file at the thumbnail size, center-cropped with corner radius 4, and shows the
        // default file icon until the load finishes.
        Glide.with(context).load(fullPath).override(this.thumbWidth, this.thumbHeight)
            .placeholder(R.mipmap.ic_file_default)
            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCornersTransformation(4)))
            .into(holder2.icon);
        return;
      default:
        return;
    }

    // Sets the arrow to the open or closed icon; only header rows reach this line.
    holder.setExpanded(node.isExpanded());
  }

  /**
   * Adds the newest-mark badge and the time text found in the file-row layout.
   */
  public static class FileViewHolder extends NodeViewHolder {

    public ImageView mark;
    public TextView createTime;

    public FileViewHolder(View root) {
      super(root);
      mark = (ImageView) root.findViewById(R.id.iv_mark);
      createTime = (TextView) root.findViewById(R.id.tvCreateTime);
    }
  }

  @Override public int getGroupLayout() {
    return R.layout.item_scan_file_level1;
  }

  @Override public int getChildLayout() {
    return R.layout.item_duplicate_clean_sub_item;
  }

  @Override public NodeViewHolder createViewHolder(View root) {
    return new FileViewHolder(root);
  }
}
