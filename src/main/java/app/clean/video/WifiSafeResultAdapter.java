/*
 * Binds each Wi-Fi safety result into a card whose negative button ignores the item and whose
 * positive button opens Wi-Fi settings. The context passed in must be the Wi-Fi result activity
 * itself, since it is cast and kept for the listeners, which read its fields and finish it.
 */
package app.clean.video;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.wifi.WifiItem;
import app.ui.binding.AbstractDialogBinding;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC6WifiSafeResultActivity;

import java.util.List;

public class WifiSafeResultAdapter extends BaseBindingAdapter {

    public FC6WifiSafeResultActivity activity;

    public WifiSafeResultAdapter(List items, Context c) {
        super(items, c);
        this.activity = (FC6WifiSafeResultActivity) c;
    }


    @Override
    public void bindItem(ViewDataBinding binding, Object item, BindingViewHolder holder, int pos) {
        AbstractDialogBinding b = (AbstractDialogBinding) binding;
        WifiItem wifiItem = (WifiItem) item;
        b.setItem(wifiItem);
        b.negativeButton.setOnClickListener(new WifiSafeIgnoreListener(this, holder, wifiItem));
        b.positiveButton.setOnClickListener(new WifiSafeChangeListener(this, wifiItem));
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_wifi_safe_result;
    }
}
