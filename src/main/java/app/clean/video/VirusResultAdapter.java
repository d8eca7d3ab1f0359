/*
 * Shows scan results in sections kept in one flat list, where each String is a header and the
 * VirusItem entries after it, up to the next String, belong to it. The view type comes from the
 * element's class, and each card gets ignore and solve buttons. addSection inserts entries at a
 * section's end, and removeItem drops an entry, removes a header left empty and notifies the rows
 * affected.
 */
package app.clean.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easycleaner.cleaner.R;

import java.util.LinkedList;
import java.util.List;

import app.cleaner.listener.Marker;
import app.cleaner.model.virus.PackageThreat;
import app.cleaner.model.virus.VirusItem;
import app.util3.AppUtils;

public class VirusResultAdapter extends RecyclerView.Adapter {
    /**
     * Lookups use indexOf, so only the first copy of a title is found.
     */
    public List<Object> items;
    public Context context;
    public Marker callback;

    public VirusResultAdapter(Context context) {
        this.context = context;
        this.items = new LinkedList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if(viewType == 1) {
            layout = R.layout.item_virus_result_error_category;
        } else {
            layout = R.layout.item_virus_result_error_card;
        }
        View itemView = LayoutInflater.from(context).inflate(layout, parent,false);
        return new ErrorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ErrorViewHolder errorViewHolder = (ErrorViewHolder)holder;
        if(getItemViewType(position) == 1) {
            String title = (String) items.get(position);
            // The header layout's root is itself the TextView.
            TextView tvTitle = (TextView)errorViewHolder.itemView;
            tvTitle.setText(title);
        } else {
            VirusItem item = (VirusItem)items.get(position);
            ImageView ivIcon = errorViewHolder.itemView.findViewById(R.id.iv_error_icon);
            TextView tvTitle = errorViewHolder.itemView.findViewById(R.id.tv_error_title);
            TextView tvDesc = errorViewHolder.itemView.findViewById(R.id.tv_error_desc);
            if(item.getIcon() != null) {
                ivIcon.setImageDrawable(item.getIcon());
            } else {
                ivIcon.setImageResource(R.mipmap.ic_virus_default);
            }
            tvTitle.setText(item.getTitle());
            tvDesc.setText(item.getDescription());
            // Installed-package threats get an uninstall label and a category line, and other
            // items get the generic solve label; both show the ignore button.
            if(item instanceof PackageThreat) {
                errorViewHolder.itemView.findViewById(R.id.risk_result_ignore).setVisibility(View.VISIBLE);
                ((TextView)errorViewHolder.itemView.findViewById(R.id.risk_result_solve)).setText(R.string.txt_virus_uninstall);
                // 设置安全分类名称
                TextView text = (TextView)errorViewHolder.itemView.findViewById(R.id.risk_virus_category);
                PackageThreat t = (PackageThreat)item;
                // The category picks a string resource by name at run time, so category X reads
                // txt_virus_X, and each category needs such a resource in the app package.
                String txt = "txt_virus_" + t.category;
                Context appContext = AppUtils.getAppContext();
                // 根据分类名称查找字符串资源
                String solveTxt = appContext.getString(appContext.getResources()
                        .getIdentifier(txt, "string", appContext.getPackageName()));
                text.setText(solveTxt.isEmpty() ? "" : solveTxt);
            } else {
                ((TextView)errorViewHolder.itemView.findViewById(R.id.risk_result_solve)).setText(R.string.txt_virus_solve);
                errorViewHolder.itemView.findViewById(R.id.risk_result_ignore).setVisibility(View.VISIBLE);
            }
            errorViewHolder.itemView.findViewById(R.id.risk_result_ignore).setOnClickListener(new VirusItemActionClickListener(this, item, position));
            errorViewHolder.itemView.findViewById(R.id.risk_result_solve).setOnClickListener(new VirusItemClickListener(this, item, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof String) return 1;
        return 2;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ErrorViewHolder extends RecyclerView.ViewHolder {
        public ErrorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 添加错误选项
     */
    public VirusResultAdapter addSection(String title, VirusItem item) {
        // A known title gets the item at the end of its section, and a new title is appended with
        // the item after it. For example, [A, a1, B, b1] with addSection(A, a2) gives [A, a1, a2,
        // B, b1].
        if(items.contains(title)) {
            final int end = findSectionEnd(title);
            items.add(end, item); // 插入到区块尾部
        } else {
            items.add(title);
            items.add(item);
        }
        return this;
    }

    /**
     * 返回区块尾部的位置, 区块内没有条目时返回 -1
     */
    public final int findSectionEnd(String title) {
        // Walks from the slot after the title to the next String or the list end, and returns that
        // index. For [A, a1, a2, B], index starts at 1, passes a1 and a2, stops at B and returns
        // 3. A title directly before another title, or at the end, gives -1.
        int index = items.indexOf(title) + 1;
        if(index < items.size() && !(items.get(index) instanceof String)) {
            while(index < items.size() && !(items.get(index) instanceof String)) {
                index ++;
            }
            return index;
        }
        return -1;
    }

    /**
     * 移除错误项
     */
    public void removeItem(String title, VirusItem item) {
        final int removeIndex = items.indexOf(item);
        if(removeIndex == -1) return;
        items.remove(item);
        // Looked up after the removal, so -1 means the item was its section's last entry.
        final int end = findSectionEnd(title);
        int changeCount;
        if(end == -1) { // 全部移除完毕
            items.remove(title);
            // The header then sat at removeIndex - 1, so two rows from there are gone. Removing a1
            // from [A, a1, B, b1] leaves [B, b1]: rows 0 and 1 are removed, and changeCount is 2 -
            // 1 - 1 = 0.
            notifyItemRangeRemoved(removeIndex - 1, 2);
            changeCount = items.size() - removeIndex - 1;
        } else {
            notifyItemRemoved(removeIndex);
            changeCount = items.size() - removeIndex;
        }
        // Rows from the removal point onward are rebound, so the positions their button listeners
        // captured match their new places.
        notifyItemRangeChanged(removeIndex, changeCount);
    }
}
