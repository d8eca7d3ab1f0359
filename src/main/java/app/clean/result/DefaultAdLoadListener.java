/*
 * Shows or hides the default-size ad slot in the result list once the native ad load ends, using
 * the ad badge mirrored for right-to-left locales and a 12dp top margin when shown.
 * ResultCardAdapter creates it and passes itself so the listener can reach its context.
 */
package app.clean.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.text.TextUtilsCompat;

import ad.callback.AdStateListener;
import app.ui.binding.AbstractFrameLayoutBinding;
import app.util4.AppUtils;

import com.easycleaner.cleaner.R;

import java.util.Locale;

public class DefaultAdLoadListener implements AdStateListener {

    public final ResultCardAdapter item;
    public final AbstractFrameLayoutBinding binding;

    public DefaultAdLoadListener(ResultCardAdapter item, AbstractFrameLayoutBinding binding) {
        this.item = item;
        this.binding = binding;
    }

    @Override
    public void onAdFailed() {
        // A failed load collapses the slot, so the list shows no empty gap.
        binding.container.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        // findViewById returns null when the ad layout has no badge view, so the badge step is
        // skipped then.
        ImageView adSign = binding.container.findViewById(R.id.icon_ad_sign);
        if (adSign != null) {
            Locale locale = Locale.getDefault();
            int direction = TextUtilsCompat.getLayoutDirectionFromLocale(locale);
            adSign.setImageResource(
                    direction == 1 /* RTL */ ? R.mipmap.ic_sign_of_ad_right : R.mipmap.ic_sign_of_ad);
            // bringToFront keeps the badge drawn above the ad views in the same container.
            adSign.bringToFront();
        }
        // The cast assumes the container's parent uses MarginLayoutParams; setLayoutParams is
        // called again so the new margin is laid out.
        ViewGroup.MarginLayoutParams MarginLayoutParams = (ViewGroup.MarginLayoutParams) binding.container.getLayoutParams();
        MarginLayoutParams.topMargin = AppUtils.dipToPx(item.context, 12.0F);
        binding.container.setLayoutParams(MarginLayoutParams);
        binding.container.setVisibility(View.VISIBLE);
    }
}
