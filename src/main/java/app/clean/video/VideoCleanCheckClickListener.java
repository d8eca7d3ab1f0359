package app.clean.video;

import android.view.View;

import app.clean.viewmodel.CategoryNode;
import app.home.list.VideoGroup;

import com.belreria.cleaner.function.ui.FC9VideoCleanActivity;

/**
 * Reports a click on a video group's check control to the adapter's listener, passing the group's
 * allSelected flag as read at click time together with the category node.
 */
public final class VideoCleanCheckClickListener implements View.OnClickListener {
    public final VideoGroupAdapter adapter;
    public final VideoGroup info;
    public final CategoryNode item;

    /**
     * Nothing here changes the group's selection; the listener gets the current flag and decides
     * what to do with it.
     */
    public VideoCleanCheckClickListener(VideoGroupAdapter adapter, VideoGroup videoGroup, CategoryNode categoryNode) {
        this.adapter = adapter;
        this.info = videoGroup;
        this.item = categoryNode;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(info.allSelected, item);
        }
    }
}
