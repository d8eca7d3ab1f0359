/*
 * Holds a video category as list data. The category constructor copies id, name, selection state
 * and totals from the SDK and wraps each video in a VideoItem. The no-arg constructor goes through
 * reset, giving zero totals and an empty list.
 */
package app.home.list;

import android.graphics.drawable.Drawable;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoGroup {
  public int id;
  public String name;
  public List<VideoItem> videos = new ArrayList<>();
  public Drawable icon = null;
  public long totalSize;
  public int totalCount;

  public boolean allSelected;
  public int selectedCount;
  public long selectedSize;

  public VideoGroup() {
    reset();
  }

  public VideoGroup(VideoCategory category) {
    id = category.id;
    name = category.name;
    allSelected = category.isAllSelected;
    totalSize = category.totalSize;
    totalCount = category.totalCount;
    selectedSize = category.selectedSize;
    selectedCount = category.selectedCount;
    // A null video list leaves videos empty while the copied totals still reflect the category.
    if (category.videoList != null) {
      for (final VideoInfo video : category.videoList) {
        videos.add(new VideoItem(video));
      }
    }
  }

    /**
     * Leaves name and icon unchanged, and clears the existing list in place, so any holder of that
     * list sees it empty.
     */
    public void reset() {
        id = 0;
        totalSize = 0;
        totalCount = 0;
        allSelected = false;
        selectedCount = 0;
        selectedSize = 0;
        videos.clear();
    }
}
