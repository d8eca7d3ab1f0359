package app.home.list;

import android.view.View;

import app.tools.menu.MenuItem2;

public final class ArrowCollapseClick implements View.OnClickListener {

  public final MenuItem2 item;

  @Override
  public final void onClick(View view) {
    // Always passes false; ArrowExpandClick passes true.
    item.onClick(false);
  }

  public ArrowCollapseClick(final MenuItem2 item) {
    this.item = item;
  }
}
