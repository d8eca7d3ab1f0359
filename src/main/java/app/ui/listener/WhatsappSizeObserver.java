/*
 * LiveData observer that shows a positive byte count in the WhatsApp result layout. FormatUtils
 * splits the count into two strings: the first goes to the title text and the second to the size
 * text.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.AbstractScanLottieBinding;

import com.belreria.cleaner.function.ui.FC10WhatsappActivity;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

public final class WhatsappSizeObserver implements Observer {
    public final FC10WhatsappActivity activity;

    public WhatsappSizeObserver(final FC10WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        final ActivityHolder activity = this.activity;
        final Long n = (Long)o;
        // A zero or negative count leaves both texts as they were. A null value would fail when
        // unboxed for this comparison.
        if (n > 0L) {
            final String[] formatSizeSource = FormatUtils.getFormatSizeSource(n);
            ((AbstractScanLottieBinding)activity.binding).resultLayout.titleText.setText((CharSequence)formatSizeSource[0]);
            ((AbstractScanLottieBinding)activity.binding).resultLayout.sizeText.setText((CharSequence)formatSizeSource[1]);
        }
    }
}
