/*
 * Handles a tap on a group header checkbox. It flips the box's selected flag, sets every file in
 * the tagged group to the new state, redraws the list and refreshes the clean button.
 */
package app.home.list;

import android.view.View;

import java.util.Iterator;

public final class GroupToggleClick implements View.OnClickListener {

  public final DuplicateFileAdapter owner;

  @Override
  public final void onClick(View view) {
    DuplicateGroup duplicateGroup = (DuplicateGroup) view.getTag();
    boolean isSelected = view.isSelected();
    // The flip happens before the loop, so files copy the new state: a partial box (not selected)
    // makes every file selected.
    view.setSelected(!isSelected);
    Iterator iterator = duplicateGroup.files.iterator();
    while(iterator.hasNext()) {
      ((DuplicateFile) iterator.next()).info.isSelected
          = view.isSelected();
    }
    owner.adapter.notifyDataSetChanged();
    owner.activity.updateCleanButton();
  }

  public GroupToggleClick(final DuplicateFileAdapter owner) {
    this.owner = owner;
  }
}
