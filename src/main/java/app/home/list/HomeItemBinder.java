/*
 * Binding adapter for the home tool list. Every row uses item_home and gets its ToolMenuItem
 * bound. A tap on the row calls that item's onClick(true) through ArrowExpandClick.
 */
package app.home.list;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.tools.menu.ToolMenuItem;
import app.ui.binding.AbstractClickableItemBinding;

import com.easycleaner.cleaner.R;

import java.util.List;

public class HomeItemBinder extends BaseBindingAdapter {

  public HomeItemBinder(List list, Context mContext) {
    super(list, mContext);
  }

  @Override
  public int getItemLayout(int i) {
    return R.layout.item_home;
  }

  @Override
  public long getItemId(int i) {
    // Ids equal positions, so they identify the same item only while the list order does not
    // change.
    return i;
  }

  @Override
  public void bindItem(ViewDataBinding viewDataBinding, Object o, BindingViewHolder bindingViewHolder,
      int i) {
    ((AbstractClickableItemBinding) viewDataBinding).setItem((ToolMenuItem) o);
    View view = viewDataBinding.getRoot();
    view.setOnClickListener(new ArrowExpandClick((ToolMenuItem) o));
  }
}
