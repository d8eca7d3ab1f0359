/*
 * Drives the video cleaning screen. It asks the video clear service to scan, turns the returned
 * app categories into groups with filled-in durations and app icons, and sorts them by id.
 * Selected sizes are summed across all groups to label the clean button. A clean click sends the
 * selected videos for deletion with a VideoClearCallback that holds the removed items. The
 * categories list and selectedSize are shared with that callback, which prunes the list and
 * reports selectedSize when clearing ends.
 */
package app.clean.ui;

import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import app.feedback.PopupReporter;
import app.util.FileSizeFormatter;
import app.home.list.VideoGroup;
import app.home.list.VideoItem;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC9VideoCleanActivity;
import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoScan;
import com.qihoo.cleandroid.sdk.i.videoclear.IVideoClear;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import app.util.log.Logger;
import app.util4.AppInfo;
import app.util4.AppListManager;
import app.util4.ThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoCleanController extends BaseController<FC9VideoCleanActivity> {
  public CommonDialog confirmDialog;

  /**
   * Groups from the latest successful scan, sorted by id. VideoClearCallback removes cleaned items
   * from them.
   */
  public List<VideoGroup> categories = new ArrayList<>();
  /**
   * Sum of the sizes selected at the last clean click. It is shown as the cleaned amount once the
   * clear animation ends.
   */
  public long selectedSize;
  /**
   * Sum of the category totals from the last successful scan. It is reset to zero before each
   * rebuild.
   */
  public long totalSize;

  public IVideoClear videoClear;
  /**
   * Set to true through the main thread once a scan result has been turned into groups.
   */
  public boolean loaded;
  public CommonDialog resultDialog;
  public CommonDialog progressDialog;


  public VideoCleanController(FC9VideoCleanActivity activity) {
    super(activity);
    // May be null; the clean and scan paths skip their work when it is.
    videoClear = ClearSDKUtils.getVideoClearImpl(activity);
  }

  /**
   * Dismisses only the dialogs that exist and are showing. The fields themselves stay set.
   */
  @Override
  public void release() {
    if (this.confirmDialog != null && this.confirmDialog.isVisible()) {
      this.confirmDialog.dismiss();
    }
    if (this.progressDialog != null && this.progressDialog.isVisible()) {
      this.progressDialog.dismiss();
    }
    if (this.resultDialog != null && this.resultDialog.isVisible()) {
      this.resultDialog.dismiss();
    }
  }

  /**
   * Recounts from the item flags on every call rather than reading the selectedSize field, so it
   * follows the current selection. For example, selected items of 3 MB and 5 MB give 8 MB.
   */
  public long getSelectedSize() {
    long selectedSize = 0;
    for (VideoGroup group : categories) {
      for (VideoItem item : group.videos) {
        VideoInfo info = item.info;
        if (info.isSelected) {
          selectedSize += info.size;
        }
      }
    }
    return selectedSize;
  }

  /**
   * Closes the dialog, shows and starts the toolbar animation, and moves the activity to its
   * dismiss state before collecting every selected video. The clear call, and so the callback that
   * ends the animation, happens only when something is selected and the service exists.
   */
  public void onCleanClick(View view) {
    PopupReporter.reportCleanClick(activity);
    // progressDialog must be set before a clean click, since it is dismissed without a null check.
    progressDialog.dismiss();
    activity.binding.toolbar.rootLayout.setVisibility(View.VISIBLE);
    activity.binding.toolbar.animation.playAnimation();
    super.onCancel();


    List<VideoInfo> selectedInfos = new ArrayList<>();
    // These same item objects are what the callback later removes from the groups.
    List<VideoItem> removedItems = new ArrayList<>();
    // Reset before summing, so the value holds only this clean's selection.
    selectedSize = 0;
    for (VideoGroup group : categories) {
      for (VideoItem item : group.videos) {
        VideoInfo info = item.info;
        if (info.isSelected) {
          selectedInfos.add(info);
          removedItems.add(item);
          selectedSize += item.info.size;
        }
      }
    }
    if (selectedInfos.size() > 0 && videoClear != null) {
      videoClear.clear(selectedInfos, new VideoClearCallback(this, removedItems));
    }
  }

  @Override
  public void onStartScan() {
    super.onStartScan();
    if (videoClear == null) {
      return;
    }
    videoClear.scan(new ICallbackVideoScan() {
      @Override
      public void onFinished(int resultCode) {
        Logger.infoWithTag("VideoClear", "onFinished,resultCode:" + resultCode);
        // Only result code 1 is handled. Any other code leaves the previous groups and totals as
        // they were.
        if(resultCode != 1) {
          return;
        }

        VideoCleanController controller = VideoCleanController.this;
        IVideoClear videoClear = controller.videoClear;
        if(videoClear != null) {
          List<VideoCategory> appVideoList = videoClear.getAppVideoList();
          // Clearing before the rebuild keeps a repeated scan from duplicating groups or adding to
          // the old total.
          controller.categories.clear();
          controller.totalSize = 0;
          for(VideoCategory category : appVideoList) {
            VideoGroup group = new VideoGroup(category);
            for(VideoItem item : group.videos) {
              String path = item.info.path;
              if(!TextUtils.isEmpty(path)) {
                new File(path).lastModified();
              }

              VideoInfo info = item.info;
              // A duration of 0 is treated as unknown and read from the file's metadata instead. A
              // read failure, an empty value or a parse error leaves it at 0.
              if(info.duration == 0) {
                String playPath = info.playPath;
                long duration;
                try {
                  MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                  String durationText;
                  try {
                    retriever.setDataSource(playPath);
                    // The duration is a decimal string in milliseconds; for example, "125000" is
                    // 125 s.
                    durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                  }
                  catch(Throwable e) {
                    durationText = "";
                  }

                  // The retriever is released whether or not the read succeeded, and release
                  // failures are ignored.
                  try {
                    retriever.release();
                  }
                  catch(Throwable e) {
                  }

                  if(!TextUtils.isEmpty(durationText)) {
                    duration = Long.parseLong(durationText);
                  } else {
                    duration = 0;
                  }
                }
                catch(Exception e) {
                  duration = 0;
                }

                item.info.duration = duration;
              }

              // look up the icon of the app the category belongs to
              AppListManager manager = AppListManager.getInstance();
              String name = group.name;
              // The installed app list is loaded on first use.
              if(manager.appList == null) {
                manager.getApps();
              }

              Drawable icon = null;
              // Groups are matched to apps by display name, taking the first equal name; with no
              // match the icon is null. The lookup sits in the per-item loop, so a group with no
              // videos never gets its icon set here.
              for(AppInfo appInfo : manager.appList) {
                if(TextUtils.equals(name, appInfo.appName)) {
                  icon = appInfo.icon;
                  break;
                }
              }

              group.icon = icon;
              if(group.icon == null) {
                group.icon = null;
              }
            }

            // The category total comes from the service, not from summing the items.
            controller.totalSize += category.totalSize;
            controller.categories.add(group);
          }

          Collections.sort(controller.categories, new VideoCategoryComparator(controller));
          String message = VideoCleanController.this.categories != null ? "onFinished,mCategoryList.size():" + VideoCleanController.this.categories.size() : "onFinished,mCategoryList:null";
          Logger.infoWithTag("VideoClear", message);
          // The loaded flag and the result message, which carries the group count as text, are set
          // through the main thread.
          ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                VideoCleanController controller = VideoCleanController.this;
                controller.loaded = true;
                controller.activity.logScanResultShow(false, VideoCleanController.this.categories.size() + "");
            }
          });
        }
      }

      @Override
      public void onProgress(int currentSize, int totalSize, String path) {
        Logger.infoWithTag("VideoClear", path);
      }

      @Override
      public void onStart() {
        Logger.infoWithTag("VideoClear", "开始扫描");
      }
    });
  }



  /**
   * Does nothing when detached. With nothing selected, the button shows the plain label and is
   * disabled. Otherwise it shows the label followed by the formatted selected size in parentheses
   * and is enabled.
   */
  public final void refreshButton() {
    if (!this.isAttached()) {
      return;
    }

    long selectedSize = this.getSelectedSize();
    if (selectedSize == 0) {
      this.activity.binding.scanResultLayout.clearButton.setText(R.string.txt_btn_file_clean);
    } else {
      String sizeStr = FileSizeFormatter.formatSize(selectedSize);
      this.activity.binding.scanResultLayout.clearButton.setText(this.activity.getString(R.string.txt_btn_file_clean) + "(" + sizeStr + ")");
    }

    this.activity.binding.scanResultLayout.clearButton.setEnabled(selectedSize != 0);
  }
}
