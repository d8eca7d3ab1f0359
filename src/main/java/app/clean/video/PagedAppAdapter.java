/*
 * Backs one page of a paged app grid: the constructor copies at most four entries from the full
 * list for the given page, and getView shows each entry's package name and icon, reusing recycled
 * rows through a tagged ViewHolder.
 */
package app.clean.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easycleaner.cleaner.R;

import app.cleaner.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class PagedAppAdapter extends BaseAdapter {
    public List<AppItem> items = new ArrayList<>();
    public LayoutInflater inflater;

    public PagedAppAdapter(List<AppItem> list, int page) {
        // Slice start is page * 4: for page 2 the loop copies indices 8 to 11, and with a 10-item
        // list only 8 and 9.
        int i = 4 * page;
        int max = i + 4;
        while (i < list.size() && i < max) {
            this.items.add(list.get(i));
            i++;
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        AppItem item = this.items.get(position);
        if (convertView == null) {
            // The inflater is created lazily from the first parent's context and then reused.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            convertView = inflater.inflate(R.layout.item_feedback_app, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.app_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry their holder in the tag set when they were inflated, so no
            // findViewById is repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(item.packageName);
        holder.iconView.setImageDrawable(item.icon);
        holder.iconView.setPadding(0, 0, 0, 0);
        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;
        public ImageView iconView;
    }
}
