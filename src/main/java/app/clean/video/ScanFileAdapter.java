/*
 * Shows scanned trash as a two-level list: level-1 group rows with a tri-state check icon and a
 * selected-size over total-size label, and level-2 file rows with a thumbnail and a size.
 * getItemViewType turns the node level into a view type, getItemLayout picks the layout, and
 * bindItem tells the rows apart by binding class. Listeners made here get the adapter, the node
 * and its selection state at bind time, and the callback field lets an outside handler hear of
 * selection changes.
 */
package app.clean.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.clean.viewmodel.TrashNode;
import app.ui.binding.AbstractImageButtonsBinding;
import app.ui.binding.FileItemBaseBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanFileAdapter extends BaseBindingAdapter {
    
    public ScanItemCallback callback;

    public ScanFileAdapter(List items, Context c) {
        super(items, c);
    }

    /*
    * 支持两层 Adapter
    * 第一层的 binding 为 AbstractImageButtonsBinding
    * 第二层的 binding 为 FileItemBaseBinding
    * */
    @Override
    public void bindItem(ViewDataBinding binding, Object item, BindingViewHolder holder, int pos) {
        TrashNode trashNode = (TrashNode) item;
        if (binding instanceof AbstractImageButtonsBinding) {
            AbstractImageButtonsBinding b = (AbstractImageButtonsBinding) binding;
            // The node's own selected flag picks the open or closed arrow, while the check icon
            // follows trashInfo.isSelected instead.
            b.secondIcon.setImageResource(trashNode.selected ? R.mipmap.ic_arrow_open : R.mipmap.ic_arrow_close);
            // Taken before anything below runs and handed to the check icon's listener.
            boolean lastState = trashNode.trashInfo.isSelected;
            // An empty description is replaced by the app name for the package and written back
            // into the TrashInfo, so later binds skip the lookup.
            if(TextUtils.isEmpty(trashNode.trashInfo.desc)) {
                trashNode.trashInfo.desc = SystemUtils.getAppName(trashNode.trashInfo.packageName, context.getPackageManager());
            }

            // The bigfile_other description marks the catch-all group, which gets a fixed label
            // and a document icon.
            if("bigfile_other".equals(trashNode.trashInfo.desc)) {
                b.secondLabel.setText(R.string.txt_large_file_other_files);
                b.thirdIcon.setImageResource(R.mipmap.ic_other_document);
            } else {
                b.thirdIcon.setImageResource(R.mipmap.ic_large_file_gallery);
                b.secondLabel.setText(trashNode.trashInfo.desc);
            }

            // A selected group counts as fully chosen, so its label shows its size over itself.
            if(trashNode.trashInfo.isSelected) {
                b.firstIcon.setImageResource(R.mipmap.ic_checked);
                b.firstLabel.setText(String.format("%s/%s",
                    FormatUtils.formatTrashSize(trashNode.trashInfo.size), FormatUtils.formatTrashSize(trashNode.trashInfo.size)));
            } else {
                // Otherwise only the selected children in the bundle's subList are summed and
                // shown over the group's own size. With children of 3 and 5 where just the 5 is
                // selected, the label reads 5 over the total and the icon is part-checked; all
                // selected gives checked, and none gives unchecked.
                ArrayList<TrashInfo> subList = trashNode.trashInfo.bundle.getParcelableArrayList("subList");
                if(subList != null && subList.size() > 0) {
                    int selectedCount = 0;
                    long totalSize = 0;
                    for (TrashInfo info : subList) {
                        if (info.isSelected) {
                            selectedCount++;
                            totalSize += info.size;
                        }
                    }
                    if(selectedCount == subList.size()) {
                        b.firstIcon.setImageResource(R.mipmap.ic_checked);
                    } else {
                        b.firstIcon.setImageResource(selectedCount == 0 ? R.mipmap.ic_no_check : R.mipmap.ic_part_checked);
                    }
                    b.firstLabel.setText(String.format("%s/%s",
                        FormatUtils.formatTrashSize(totalSize), FormatUtils.formatTrashSize(trashNode.trashInfo.size)));
                } else {
                    // With no children, the label shows the full size over itself.
                    b.firstLabel.setText(String.format("%s/%s",
                        FormatUtils.formatTrashSize(trashNode.trashInfo.size), FormatUtils.formatTrashSize(trashNode.trashInfo.size)));
                }
            }

            b.firstIcon.setSelected(trashNode.trashInfo.isSelected);
            b.firstIcon.setOnClickListener(new BigFileItemClickListener(this, trashNode, lastState));
            b.getRoot().setOnClickListener(new GroupToggleClickListener(this, trashNode, pos));
        } else if (binding instanceof FileItemBaseBinding) {
            FileItemBaseBinding b = (FileItemBaseBinding) binding;
            final TrashInfo trashInfo = trashNode.trashInfo;
            boolean lastState = trashInfo.isSelected;
            if(TextUtils.isEmpty(trashInfo.desc)) {
                trashInfo.desc = SystemUtils.getAppName(trashInfo.packageName, context.getPackageManager());
            }
            // Loads the file path as a circular image, showing a fifth-size thumbnail first and
            // the default file icon while loading or on error. ALL keeps both the source and the
            // decoded data in the disk cache.
            Glide.with(context).load(trashInfo.path)
                .placeholder(R.mipmap.ic_file_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.ic_file_default)
                .circleCrop()
                .thumbnail(0.2F)
                .into(b.iconView);
            b.sizeView.setText(trashInfo.desc);
            b.arrowView.setVisibility(View.VISIBLE);
            b.arrowView.setSelected(trashInfo.isSelected);
            b.arrowView.setOnClickListener(new BigFileCheckClickListener(this, trashNode, lastState));
            String txt = FormatUtils.formatTrashSize(trashInfo.size);
            b.titleView.setText(txt);
        }
    }

    public interface ScanItemCallback {
        void onItemSelected(TrashNode trashNode, boolean isSelected);
    }

    @Override
    public int getItemViewType(int pos) {
        TrashNode node = (TrashNode) items.get(pos);
        // Levels other than 1 and 2 fall back to the base class's view type.
        if(node.level == 1) return 1;
        if(node.level == 2) return 2;
        return super.getItemViewType(pos);
    }

    @Override
    public int getItemLayout(int viewType) {
        if(viewType == 1) {
            return R.layout.item_scan_file_level1;
        } else if(viewType == 2) {
            return R.layout.item_scan_file_level2;
        } else {
            return R.layout.item_scan_file_level1;
        }
    }
}
