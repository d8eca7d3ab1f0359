/*
 * Binds RecommendCard items into a list of result cards, where view type 0 is a normal card with
 * click handling and types 1 and 2 are the default and small native ad slots. Each ad slot
 * requests its ad through AdManager, passing a listener that shows or hides the container when the
 * load ends. The two loaded flags hold showNativeAd's result, so a slot asks for an ad again on
 * later binds only while its last request returned false. The index, title and ad id fields are
 * read by the listeners and must be set before binding.
 */
package app.clean.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ad.manager.AdManager;
import ad.type.AdSize;

import app.clean.recommend.RecommendCard;
import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.ui.binding.AbstractFrameLayoutBinding;
import app.ui.binding.ItemCheckBinding;
import app.util4.AppUtils;

import com.easycleaner.cleaner.R;

import java.util.List;

public class ResultCardAdapter extends BaseBindingAdapter {
    /**
     * Holds showNativeAd's return for the small slot; once true, later binds of a small-ad item
     * skip the request.
     */
    public boolean smallAdLoaded = false;
    public boolean defaultAdLoaded = false;

    /**
     * sourceIndex and pageIndex are used as keys into CleanTypeNames.typeNames by
     * NativeAdLoadListener.
     */
    public int sourceIndex;
    /**
     * Logged by NativeAdLoadListener as the event's card title.
     */
    public String cardTitle;
    public int pageIndex = 0;

    /**
     * Ad unit ids passed to showNativeAd: smallAdId for view type 2, defaultAdId for view type 1.
     */
    public String smallAdId;
    public String defaultAdId;

    public ResultCardAdapter(List items, Context context) {
        super(items, context);
    }

    @Override
    public int getItemLayout(int viewType) {
        // Types 1 and 2 share one ad-container layout; any other type, including 0, gets the
        // recommend card layout.
        return (viewType == 1/* DEFAULT */ || viewType == 2/* SMALL */) ? R.layout.item_result_small_ad : R.layout.item_result_recommend_card;
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item, BindingViewHolder holder, int position) {
        RecommendCard cardItem = (RecommendCard) item;

        int viewType = cardItem.getViewType();
        switch (viewType) {
            case 0/* NORMAL */ : {
                ((ItemCheckBinding)binding).setItem(cardItem);
                // Only the last card gets a 12dp bottom margin, so the list ends with space below
                // it. For example, with 4 items only adapter position 3 matches.
                if(holder.getAdapterPosition() == getItemCount() - 1) {
                    ViewGroup.MarginLayoutParams MarginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                    MarginLayoutParams.bottomMargin = AppUtils.dipToPx(context, 12.0F);
                    holder.itemView.setLayoutParams(MarginLayoutParams);
                }

                // The root and the button each get their own GuardedClickListener built from the
                // same card and binding.
                binding.getRoot().setOnClickListener(new GuardedClickListener(cardItem, binding));
                ((ItemCheckBinding)binding).button.setOnClickListener(new GuardedClickListener(cardItem, binding));
                break;
            }
            case 1/* DEFAULT */: {
                AbstractFrameLayoutBinding realBinding = (AbstractFrameLayoutBinding) binding;
                if (!defaultAdLoaded) {
                    // Hidden before the request so the slot stays collapsed until the listener's
                    // onSuccess shows it.
                    realBinding.container.setVisibility(View.GONE);
                    // The flag takes showNativeAd's boolean; a false result leaves it false so the
                    // next bind tries again.
                    defaultAdLoaded = AdManager.getInstance().showNativeAd(context, defaultAdId, realBinding.container, AdSize.DEFAULT, new DefaultAdLoadListener(this, realBinding), true);
                }
                break;
            }
            case 2/* SMALL */: {
                AbstractFrameLayoutBinding realBinding = (AbstractFrameLayoutBinding) binding;
                if (!smallAdLoaded) {
                    realBinding.container.setVisibility(View.GONE);
                    smallAdLoaded = AdManager.getInstance().showNativeAd(context, smallAdId, realBinding.container, AdSize.SMALL_NATIVE, new NativeAdLoadListener(this, realBinding), true);
                }
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemLayout and bindItem, which cast the binding by this type.
        RecommendCard cardItem = (RecommendCard) items.get(position);
        return cardItem.getViewType();
    }
}
