/*
 * Forwards a click to the RecommendCard only when ClickFilter accepts it as a single click, so
 * rapid repeated taps do not trigger it twice.
 */
package app.clean.result;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.clean.recommend.RecommendCard;
import app.util4.ClickFilter;

public final class GuardedClickListener implements View.OnClickListener {
    public final ViewDataBinding binding;
    public final RecommendCard presenter;

    public GuardedClickListener(RecommendCard recommendCard, ViewDataBinding viewDataBinding) {
        this.presenter = recommendCard;
        this.binding = viewDataBinding;
    }

    @Override
    public final void onClick(View view) {
        RecommendCard recommendCard = this.presenter;
        ViewDataBinding viewDataBinding = this.binding;
        // The shared ClickFilter is created lazily on first use and then reused by every listener.
        if (ClickFilter.instance == null) {
            ClickFilter.instance = new ClickFilter();
        }
        if (ClickFilter.instance.isSingleClick()) {
            // The card receives the binding's root view, not the view that was clicked.
            recommendCard.onClick(viewDataBinding.getRoot());
        }
    }
}
