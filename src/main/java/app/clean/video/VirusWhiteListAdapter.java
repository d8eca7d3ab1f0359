/*
 * Lists the apps on the virus-scan whitelist with an icon, a name and a delete button. Each button
 * gets a WhiteListRemoveListener holding the row position and the app, and the callback passed in
 * is kept so that listener can report the removal.
 */
package app.clean.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.cleaner.listener.ActionCallback;
import app.ui.binding.AbstractVirusWhitelistItemBinding;
import app.util4.AppInfo;

import com.easycleaner.cleaner.R;

import java.util.List;

public class VirusWhiteListAdapter extends BaseBindingAdapter {
    @Override
    public void bindItem(@NonNull ViewDataBinding binding, @NonNull Object item, BindingViewHolder holder, int position) {
        AbstractVirusWhitelistItemBinding b = (AbstractVirusWhitelistItemBinding)binding;
        AppInfo app = (AppInfo)item;
        // Apps without an icon fall back to the default virus image.
        if(app.icon != null) {
            b.appIcon.setImageDrawable(app.icon);
        } else {
            b.appIcon.setImageResource(R.mipmap.ic_virus_default);
        }
        b.appName.setText(app.appName);
        b.deleteButton.setOnClickListener(new WhiteListRemoveListener(this, position, app));
    }

    public ActionCallback callback;

    public VirusWhiteListAdapter(List<AppInfo> list, Context c, ActionCallback callback) {
        super(list, c);
        this.callback = callback;
    }
        
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_virus_whitelist;
    }
}
