/*
 * Click listener that ignores the clicked view and calls its tool menu item's onClick with false.
 */
package app.home.list;

import android.view.View;

import app.tools.menu.ToolMenuItem;

public final class ArrowCollapseClick implements View.OnClickListener {

  public final ToolMenuItem item;

  @Override
  public final void onClick(View view) {
    item.onClick(false);
  }

  public ArrowCollapseClick(final ToolMenuItem item) {
    this.item = item;
  }
}
