/*
 * Gives a native ad view a blurred backdrop. It finds the image view inside the fl_media layout,
 * blurs its bitmap with radius 20 through AppHelper, and sets the result as background of both
 * that image view and the max_big_native_root container when present. A missing layout or image
 * view, or a drawable that is not a BitmapDrawable, leaves every background unchanged.
 */
package ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.easycleaner.cleaner.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.helper.AppHelper;

public final class BlurBackgroundTask implements Runnable {
    public final NativeAdView adView;
    public final Context context;

    @Override
    public final void run() {
        FrameLayout mediaLayout = (FrameLayout) adView.findViewById(R.id.fl_media);
        if (mediaLayout != null) {
            ImageView imageView = AppHelper.findImageView(mediaLayout);
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    // Blurred copy of the media image is used as background
                    Bitmap bitmap = AppHelper.blurBitmap(context, ((BitmapDrawable) drawable).getBitmap(), 20.0F);
                    // Two drawables wrap the same blurred bitmap, one for the image view and one
                    // for the root, so each view holds its own drawable object.
                    BitmapDrawable blurredDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    ViewGroup root = (ViewGroup) adView.findViewById(R.id.max_big_native_root);
                    if (root != null) {
                        root.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                    }
                    imageView.setBackground(blurredDrawable);
                }
            }
        }
    }

    public BlurBackgroundTask(NativeAdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }
}
