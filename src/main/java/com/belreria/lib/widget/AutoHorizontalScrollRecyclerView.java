/*
 * Scrolls itself by posting a runnable to its own message queue, which keeps reposting while both
 * flags hold.
 */
package com.belreria.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView that scrolls its icon strip by itself. Callers set canRun and running
 * and post autoScrollTask to start it; stopAutoScroll ends it.
 */
public class AutoHorizontalScrollRecyclerView extends RecyclerView {

  public boolean running;
  public boolean canRun;

  /**
   * Moves the strip a few pixels and posts itself again while running and allowed to run.
   */
  public final Runnable autoScrollTask = new Runnable() {
    @Override public void run() {
      if (running && canRun) {
        // Two pixels every 16 ms comes to about 125 pixels a second to the right. Once either flag
        // is false the task does not repost, so it must be posted again to restart.
        scrollBy(2, 0);
        postDelayed(this, 16L);
      }
    }
  };

  public AutoHorizontalScrollRecyclerView(@NonNull Context context) {
    super(context);
  }

  public AutoHorizontalScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoHorizontalScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  public void stopAutoScroll() {
    running = false;
    // Clearing running and removing the pending post stops the loop at once, even with a run
    // already queued.
    removeCallbacks(autoScrollTask);
  }
}
