/*
 * Handles the end of a video clear. If the screen is still attached and not finishing, it removes
 * the cleaned items from every group and recounts each group's totals and selection. It then stops
 * the toolbar animation from looping and, once that animation ends, shows the clean result using
 * the controller's selectedSize.
 */
package app.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.home.list.VideoGroup;
import app.home.list.VideoItem;

import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoClear;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.List;

public class VideoClearCallback implements ICallbackVideoClear {
    public final VideoCleanController controller;
    public final List items;

    public VideoClearCallback(VideoCleanController controller, List items) {
        super();
        this.controller = controller;
        this.items = items;
    }

    @Override
    public void onFinished(int resultCode) {
        // Returning early here also skips the result display, since the animation listener is
        // never added.
        if(!this.controller.isAttached()) {
            return;
        }

        if(this.controller.activity.isFinishing()) {
            return;
        }

        VideoCleanController controller = this.controller;
        List items = this.items;
        if(items.size() != 0 && controller.categories.size() != 0) {
            for(VideoGroup group : controller.categories) {
                // removeAll matches by equals against the item objects collected at click time.
                // Each group drops only the ones it holds.
                group.videos.removeAll(items);
            }

            // recount every group after the cleaned videos were removed
            List<VideoGroup> categories = controller.categories;
            if(categories != null && categories.size() != 0) {
                for(VideoGroup group : categories) {
                    // Counters are rebuilt from the remaining videos after reset. For example, two
                    // videos of 4 MB and 6 MB with only the first selected give totalCount 2,
                    // totalSize 10 MB, selectedCount 1 and selectedSize 4 MB.
                    group.reset();
                    for(VideoItem item : group.videos) {
                        ++group.totalCount;
                        VideoInfo info = item.info;
                        long size = info.size;
                        group.totalSize += size;
                        if(info.isSelected) {
                            ++group.selectedCount;
                            group.selectedSize += size;
                        }
                    }

                    int selectedCount = group.selectedCount;
                    // This only sets the flag to true. An empty group has a selectedCount of 0, so
                    // it is not marked.
                    if(selectedCount != 0 && selectedCount == group.totalCount) {
                        group.allSelected = true;
                    }
                }
            }
        }

        // Ending the loop lets the running animation finish, which is what fires onAnimationEnd
        // and shows the result.
        this.controller.activity.binding.toolbar.animation.setRepeatCount(1);
        this.controller.activity.binding.toolbar.animation.loop(false);
        this.controller.activity.binding.toolbar.animation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                VideoCleanController controller = VideoClearCallback.this.controller;
                controller.activity.showCleanResult(false, controller.selectedSize);
            }
        });
    }

    @Override
    public void onProgress(int index, int total, VideoInfo info) {
    }

    @Override
    public void onStart() {
    }
}
