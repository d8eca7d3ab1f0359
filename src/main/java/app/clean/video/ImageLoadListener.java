/*
 * A Glide listener for a drawable load that makes the overlay view of the given group item binding
 * visible once the image is ready. Both callbacks return false, so Glide still puts the image or
 * error drawable on the target itself.
 */
package app.clean.video;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.binding.GroupItemBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {
    public final GroupItemBinding binding;

    public ImageLoadListener(VideoGroupAdapter adapter, GroupItemBinding binding) {
        this.binding = binding;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's usual error handling; the overlay's
        // visibility is not changed.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // 缩略图加载完成后显示覆盖视图
        binding.overlayView.setVisibility(View.VISIBLE);
        return false;
    }
}
