/*
 * Handles a tap on a recommended-files header checkbox. Every file in the list tagged on the view
 * is set to the opposite of the box's selected state, then the list redraws and the clean button
 * refreshes.
 */
package app.home.list;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChildrenCheckClick implements View.OnClickListener {

  public final DuplicateFileAdapter owner;

  @Override
  public final void onClick(View view) {
    // The tag is the ArrayList set in DuplicateFileAdapter.bindItem case 1. The box's own selected
    // flag is not flipped here; the rebind after notifyDataSetChanged recomputes it from the
    // files.
    ArrayList items = (ArrayList) view.getTag();
    Iterator iterator = items.iterator();
    while(iterator.hasNext()) {
      ((DuplicateFile) iterator.next()).info.isSelected
          = !view.isSelected();
    }
    owner.adapter.notifyDataSetChanged();
    owner.activity.updateCleanButton();
  }

  public ChildrenCheckClick(final DuplicateFileAdapter owner) {
    this.owner = owner;
  }
}
