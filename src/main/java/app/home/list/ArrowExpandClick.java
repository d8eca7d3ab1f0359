/*
 * Click listener that ignores the clicked view and calls its tool menu item's onClick with true.
 */
package app.home.list;

import android.view.View;

import app.tools.menu.ToolMenuItem;

public final class ArrowExpandClick implements View.OnClickListener {

  public final ToolMenuItem item;

  @Override
  public final void onClick(View view) {
    item.onClick(true);
  }

  public ArrowExpandClick(final ToolMenuItem item) {
    this.item = item;
  }
}
