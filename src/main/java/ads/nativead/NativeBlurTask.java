/*
 * Blurs the main image of a MAX native ad view and uses the result as a background. It finds the
 * container and picks the image through AppHelper.findStretchedImageView. The image's bitmap goes
 * to AppHelper.blurBitmap with 20.0f, and the result is set as background on the root view and on
 * the image view itself.
 */
package ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.easycleaner.cleaner.R;

import app.helper.AppHelper;

public final class NativeBlurTask implements Runnable {
    public final MaxNativeAdView adView;
    public final Context context;

    public NativeBlurTask(MaxNativeAdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }

    @Override
    public final void run() {
        final FrameLayout layout = (FrameLayout) this.adView.findViewById(R.id.max_native_container);
        // A missing container or image ends the task with no change.
        if (layout == null) {
            return;
        }
        final ImageView imageView = AppHelper.findStretchedImageView(layout);
        if (imageView == null) {
            return;
        }
        final Drawable drawable = imageView.getDrawable();
        // Only bitmap drawables are blurred; other drawable types are left as they are.
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            final BitmapDrawable drawable2 = new BitmapDrawable(this.context.getResources(), AppHelper.blurBitmap(this.context, bitmap, 20.0f));
            final ViewGroup root = (ViewGroup) this.adView.findViewById(R.id.max_native_root);
            if (root != null) {
                root.setBackground(drawable2);
            }
            // The same drawable instance backs both views, and the image view gets it even when no
            // root is found.
            imageView.setBackground(drawable2);
        }
    }
}
