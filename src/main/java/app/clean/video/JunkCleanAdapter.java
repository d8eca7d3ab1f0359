/*
 * Binds each junk category item into the item_junk_clean row layout. The row binding gets both the
 * item and the hosting activity, so the layout's expressions can reach the activity. The base
 * adapter is given the activity's application context rather than the activity.
 */
package app.clean.video;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.clean.viewmodel.JunkCategoryItem;
import app.ui.binding.JunkCleanBaseBinding;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;

import java.util.List;

public class JunkCleanAdapter extends BaseBindingAdapter {

    public FC1JunkCleanActivity activity;
    
    public JunkCleanAdapter(List<JunkCategoryItem> items, FC1JunkCleanActivity activity) {
        super(items, activity.getApplicationContext());
        this.activity = activity;
    }
    
    @Override
    public void bindItem(ViewDataBinding binding, Object item, BindingViewHolder holder, int pos) {
        JunkCleanBaseBinding b = (JunkCleanBaseBinding) binding;
        // The item must be a JunkCategoryItem, or the cast throws.
        b.setJunkItem((JunkCategoryItem) item);
        b.setActivity(activity);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_junk_clean;
    }

}
