/*
 * Handles a tap on a file-row checkbox. It inverts the tagged file's isSelected, then redraws the
 * list so the row and its headers' three-state boxes recompute from the flags, and refreshes the
 * clean button.
 */
package app.home.list;

import android.view.View;

public final class ItemToggleClick implements View.OnClickListener {

  public final DuplicateFileAdapter owner;

  @Override
  public final void onClick(View view) {
    DuplicateFile duplicateFile = (DuplicateFile) view.getTag();
    duplicateFile.info.isSelected = !duplicateFile.info.isSelected;
    owner.adapter.notifyDataSetChanged();
    owner.activity.updateCleanButton();
  }

  public ItemToggleClick(final DuplicateFileAdapter owner) {
    this.owner = owner;
  }
}
