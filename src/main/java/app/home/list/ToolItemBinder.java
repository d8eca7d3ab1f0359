/*
 * Binds a mixed tool list where each item's type picks its row layout. Rows with an
 * ItemBaseBinding get the item model and a click listener that calls onClick(false). Rows with a
 * PropertyBindingBase only receive the item as info, and any other binding gets nothing.
 */
package app.home.list;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.tools.menu.ToolMenuItem;
import app.ui.binding.ItemBaseBinding;
import app.ui.binding.PropertyBindingBase;

import com.easycleaner.cleaner.R;

import java.util.List;

/**
 * Row type comes from ToolMenuItem.getType(): 0 is a tool, 1 a title, and 2 a divider line.
 */
public class ToolItemBinder extends BaseBindingAdapter {

  public ToolItemBinder(List list, Context mContext) {
    super(list, mContext);
  }

  @Override
  public int getItemLayout(int i) {
    // Any value other than 1 or 2 falls back to the tool row layout, the same as 0.
    if (i == 0) {
      return R.layout.item_tool;
    } else if (i == 2){
      return R.layout.item_tool_line;
    } else if (i == 1) {
      return R.layout.item_tool_title;
    } else {
      return R.layout.item_tool;
    }
  }

  @Override
  public long getItemId(int i) {
    // Ids equal positions, so they stay tied to an item only while the list order is unchanged.
    return i;
  }


  @Override
  public int getItemViewType(int position) {
    // The cast requires the list to hold only ToolMenuItem objects.
    return ((ToolMenuItem) items.get(position)).getType();
  }

  @Override
  public void bindItem(ViewDataBinding viewDataBinding, Object o,
      BindingViewHolder bindingViewHolder, int i) {
    // Only the ItemBaseBinding branch attaches a click listener, so rows bound through
    // PropertyBindingBase are not clickable from here.
    ToolMenuItem item = (ToolMenuItem) o;
    if (viewDataBinding instanceof ItemBaseBinding) {
      ((ItemBaseBinding) viewDataBinding).setItemModel(item);
      viewDataBinding.getRoot().setOnClickListener(new ArrowCollapseClick(item));
    } else if (viewDataBinding instanceof PropertyBindingBase) {
      ((PropertyBindingBase) viewDataBinding).setInfo(item);
    }
  }
}
