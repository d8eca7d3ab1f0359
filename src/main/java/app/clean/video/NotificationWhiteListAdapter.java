/*
 * Lists apps with a check box each, in the item_notification_white_list layout. Each box gets a
 * click listener built from this adapter, and its app as a tag, so that one handler can tell which
 * app was clicked.
 */
package app.clean.video;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.ui.binding.CheckItemBaseBinding;
import app.util4.AppInfo;

import com.easycleaner.cleaner.R;

import java.util.List;

public class NotificationWhiteListAdapter extends BaseBindingAdapter {

    public NotificationWhiteListAdapter(List items, Context c) {
        super(items, c);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item, BindingViewHolder holder, int pos) {
        CheckItemBaseBinding b = (CheckItemBaseBinding) binding;
        AppInfo app = (AppInfo) item;
        b.setItem(app);
        // The tag is how a click on the box is traced back to its app.
        b.checkBox.setTag(app);
        b.checkBox.setOnClickListener(new DelegatingClickListener(this));
    }

    public View.OnClickListener itemClickListener;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_notification_white_list;
    }
}
