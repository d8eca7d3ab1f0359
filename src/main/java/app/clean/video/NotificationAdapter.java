/*
 * Shows each notification entry in the item_fc5_notification layout by setting it as the item of a
 * cache item binding; every row uses this one layout.
 */
package app.clean.video;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.notification.NotificationInfo;
import app.ui.binding.CacheItemBinding;

import com.easycleaner.cleaner.R;

import java.util.List;

public class NotificationAdapter extends BaseBindingAdapter {

    public NotificationAdapter(List items, Context c) {
        super(items, c);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item, BindingViewHolder holder, int pos) {
        CacheItemBinding b = (CacheItemBinding) binding;
        // Items must be NotificationInfo, or the cast throws.
        b.setItem((NotificationInfo) item);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_fc5_notification;
    }
}
