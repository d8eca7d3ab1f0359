package app.home.list;

import android.view.View;

import app.tools.menu.MenuItem2;

public final class ArrowExpandClick implements View.OnClickListener {

  public final MenuItem2 item;

  @Override
  public final void onClick(View view) {
    // Always passes true; ArrowCollapseClick passes false.
    item.onClick(true);
  }

  public ArrowExpandClick(final MenuItem2 item) {
    this.item = item;
  }
}
