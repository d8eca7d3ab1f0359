/*
 * Shows the Wi-Fi detection entries in the item_wifi_scan layout, setting each as the item of its
 * select item binding; there is one layout and no click handling here.
 */
package app.clean.video;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.wifi.WifiDetectEntry;
import app.ui.binding.SelectItemBaseBinding;

import com.easycleaner.cleaner.R;

import java.util.List;

public class WifiScanAdapter extends BaseBindingAdapter {


    public WifiScanAdapter(List items, Context c) {
        super(items, c);
    }


    @Override
    public void bindItem(ViewDataBinding binding, Object item, BindingViewHolder holder, int pos) {
        SelectItemBaseBinding b = (SelectItemBaseBinding) binding;
        b.setItem((WifiDetectEntry) item);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_wifi_scan;
    }
}
