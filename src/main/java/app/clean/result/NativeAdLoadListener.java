/*
 * Same show-or-hide handling as the default ad listener, for the small native ad slot, plus a
 * "small_native_show" event on success. The event carries the adapter's source name, card title
 * and page name, looked up by index, so the adapter's fields must be set before the ad loads. On
 * failure the slot is collapsed.
 */
package app.clean.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.text.TextUtilsCompat;

import ad.callback.AdStateListener;
import app.cleaner.model.CleanTypeNames;
import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;
import app.ui.binding.AbstractFrameLayoutBinding;
import app.util4.AppUtils;

import com.easycleaner.cleaner.R;

import java.util.ArrayList;
import java.util.Locale;

public class NativeAdLoadListener implements AdStateListener {

    public final ResultCardAdapter item;
    public final AbstractFrameLayoutBinding binding;

    public NativeAdLoadListener(ResultCardAdapter item, AbstractFrameLayoutBinding binding) {
        this.item = item;
        this.binding = binding;
    }

    @Override
    public void onSuccess() {
        String cardTitle = item.cardTitle;
        int sourceType = item.sourceIndex;
        int functionType = item.pageIndex;
        // codes is read from PopupReporter but not used further in this method.
        ArrayList<Integer> codes = PopupReporter.popupTypes;
        // sourceIndex and pageIndex must be valid keys into CleanTypeNames.typeNames, or a null name
        // is logged.
        String sourceName = CleanTypeNames.typeNames.get(sourceType);
        String functionName = CleanTypeNames.typeNames.get(functionType);
        // Argument order is source name, event name, card title, then function name.
        StatisticsTracker.getInstance().logEvent(sourceName, "small_native_show", cardTitle, functionName);
        // The badge view may be absent from the ad layout, in which case findViewById gives null
        // and the badge is left alone.
        ImageView adSign = binding.container.findViewById(R.id.icon_ad_sign);
        if (adSign != null) {
            Locale locale = Locale.getDefault();
            int direction = TextUtilsCompat.getLayoutDirectionFromLocale(locale);
            adSign.setImageResource(
                    direction == 1 /* RTL */ ? R.mipmap.ic_sign_of_ad_right : R.mipmap.ic_sign_of_ad);
            adSign.bringToFront();
        }
        // The parent must give MarginLayoutParams; the 12dp margin is written back through
        // setLayoutParams so it takes effect.
        ViewGroup.MarginLayoutParams MarginLayoutParams = (ViewGroup.MarginLayoutParams) binding.container.getLayoutParams();
        MarginLayoutParams.topMargin = AppUtils.dipToPx(item.context, 12.0F);
        binding.container.setLayoutParams(MarginLayoutParams);
        binding.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailed() {
        // Hiding on failure leaves no blank slot where the ad would have been.
        binding.container.setVisibility(View.GONE);
    }
}
