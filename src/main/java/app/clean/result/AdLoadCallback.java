/*
 * Reacts to the outcome of the big native ad request started by ResultStateObserver. On failure it
 * hides the ad container and its close icon; on success it reveals the loaded ad and cancels the
 * activity's pending close timeout.
 */
package app.clean.result;

import android.view.View;
import android.widget.ImageView;

import androidx.core.text.TextUtilsCompat;

import ad.callback.AdStateListener;
import app.util4.ThreadUtil;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.result.FCResultActivity;

import java.util.Locale;
import java.util.Objects;

public class AdLoadCallback implements AdStateListener {
    public final FCResultActivity activity;

    public AdLoadCallback(FCResultActivity fCResultActivity) {
        activity = fCResultActivity;
    }

    @Override
    public void onAdFailed() {
        activity.binding.bigAdContainer.setVisibility(View.GONE);
        activity.binding.closeAdIcon.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        ImageView imageView = (ImageView) activity.binding.bigAdFrame.findViewById(R.id.icon_ad_sign);
        if (imageView != null) {
            // getLayoutDirectionFromLocale returns 1 for right-to-left locales, and those get the
            // mirrored ad sign image.
            imageView.setImageResource(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1 ? R.mipmap.ic_sign_of_ad_right : R.mipmap.ic_sign_of_ad);
            imageView.bringToFront();
        }
        activity.binding.bigAdFrame.setVisibility(View.VISIBLE);
        activity.binding.closeAdIcon.bringToFront();
        activity.binding.closeAdIcon.setVisibility(View.VISIBLE);
        activity.binding.bigAdContainer.setVisibility(View.VISIBLE);
        activity.binding.bigAdLoadingLayout.setVisibility(View.GONE);
        Objects.requireNonNull(activity.viewModel);
        // Removing closeRunnable cancels the timeout that ResultAnimationEndListener posts along
        // with the loading UI, so the loaded ad is not closed when that delay runs out.
        ThreadUtil.MAIN_HANDLER.removeCallbacks(activity.closeRunnable);
    }
}
