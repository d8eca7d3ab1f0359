package app.clean.video;

import android.view.View;

import app.clean.viewmodel.CategoryNode;
import app.home.list.VideoItem;

import com.belreria.cleaner.function.ui.FC9VideoCleanActivity;

public class VideoCleanClickListener implements View.OnClickListener {
    public final VideoGroupAdapter adapter;
    public final VideoItem item;
    public final CategoryNode videoItem;

    public VideoCleanClickListener(VideoGroupAdapter adapter, VideoItem item, CategoryNode videoItem) {
        this.adapter = adapter;
        this.item = item;
        this.videoItem = videoItem;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing. It receives the item's
        // current selection and its node.
        if (adapter.listener != null)
            adapter.listener.onItemClick(item.info.isSelected, videoItem);
    }
}
