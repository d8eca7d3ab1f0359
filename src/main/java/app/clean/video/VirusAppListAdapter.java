/*
 * Binds each AppInfo row from item_virus_app_list: shows the app icon or a default image, the app
 * name, and a checkbox mirroring isLocked, then attaches a row click listener that flips isLocked,
 * reports it through listener and redraws the row.
 */
package app.clean.video;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.VirusAppItemBaseBinding;
import app.cleaner.listener.ActionCallback;
import app.util4.AppInfo;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;

import com.easycleaner.cleaner.R;

import java.util.List;

/**
 * Each row binds a AppInfo and toggles its isLocked on click.
 */
public class VirusAppListAdapter extends BaseBindingAdapter {

    /**
     * Receives the new lock state and package name on each row click; it may be null, in which
     * case clicks only redraw.
     */
    public ActionCallback listener;

    public VirusAppListAdapter(List<AppInfo> list, Context context, ActionCallback listener) {
        super(list, context);
        this.listener = listener;
    }

    @Override
    public int getItemLayout(int i) {
        // The view type is ignored; every row uses the same layout.
        return R.layout.item_virus_app_list;
    }

    @Override
    public void bindItem(ViewDataBinding viewDataBinding, Object data, BindingViewHolder bindingViewHolder, int position) {
        VirusAppItemBaseBinding binding = (VirusAppItemBaseBinding) viewDataBinding;
        AppInfo item = (AppInfo) data;
        // A null icon falls back to the default resource so a recycled row does not keep another
        // app's icon.
        if (item.icon != null) {
            binding.icon.setImageDrawable(item.icon);
        } else {
            binding.icon.setImageResource(R.mipmap.ic_virus_default);
        }
        binding.name.setText(item.appName);
        binding.checkBox.setChecked(item.isLocked);

        // A new listener is made on each bind so it holds this bind's item and position.
        binding.getRoot().setOnClickListener(new CheckableItemClickListener(this, item, position));
    }

}
