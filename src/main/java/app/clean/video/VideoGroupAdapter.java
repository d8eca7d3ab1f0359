/*
 * Binds a two-level list of video categories for cleaning. getItemViewType maps each
 * CategoryNode's level to a view type, and getItemLayout maps that type to a layout. bindItem
 * fills the views according to the binding class the layout produced. Category rows show a
 * tri-state check icon and a selected-size over total-size label. Video rows load a rounded
 * thumbnail with Glide and show size, a formatted duration, and the modified date. Check clicks go
 * to VideoCleanCheckClickListener and VideoCleanClickListener, which receive the adapter and the
 * node.
 */
package app.clean.video;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.clean.viewmodel.CategoryNode;
import app.home.list.VideoGroup;
import app.home.list.VideoItem;
import app.ui.binding.AbstractImageButtonsBinding;
import app.ui.binding.GroupItemBinding;
import app.util4.AppUtils;
import app.util4.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupAdapter  extends BaseBindingAdapter {
    public VideoGroupAdapter(List items, Context context) {
        super(items,context);

    }

    public interface ExpandableItem {
        void onItemClick(boolean isFirst, CategoryNode node);
    }


    public ExpandableItem listener;

    @Override
    public int getItemLayout(int viewType) {
        // Type 0 and any unexpected type share the same layout; only type 1 uses the second-level
        // layout.
        if( viewType == 0){
            return R.layout.item_scan_file_level1;
        }else if( viewType == 1){
            return R.layout.item_video_clean_level2_layout;
        }else {
            return R.layout.item_scan_file_level1;
        }
    }


    /**
     * Levels 0 and 1 map to view types 0 and 1. Any other level falls back to the base type, and
     * getItemLayout gives that type the header layout.
     */
    @Override
    public int getItemViewType(int position) {
        int l = ((CategoryNode) items.get(position)).level;
        if( l == 0){
            return 0;
        }else if( l == 1){
            return 1;
        }else {

            return super.getItemViewType(position);
        }
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object val, BindingViewHolder holder, int position) {
        CategoryNode item = (CategoryNode) val;
        // The branch follows the binding class: the category header binds to
        // AbstractImageButtonsBinding, and a single video row binds to GroupItemBinding.
        if (binding instanceof AbstractImageButtonsBinding) {
            VideoGroup category = item.categoryInfo;
            AbstractImageButtonsBinding b = (AbstractImageButtonsBinding) binding;
            b.secondIcon.setImageResource(item.expanded
                    ? R.mipmap.ic_arrow_open : R.mipmap.ic_arrow_close);
            // A failing icon drawable falls back to the generic video icon, as a null icon does.
            try {
                if (category.icon != null){
                    b.thirdIcon.setImageDrawable(category.icon);
                } else {
                    b.thirdIcon.setImageResource(R.mipmap.ic_video);
                }

            } catch (Exception e) {
                b.thirdIcon.setImageResource(R.mipmap.ic_video);
            }

            b.secondLabel.setText(category.name);
            b.firstIcon.setVisibility(View.VISIBLE);

            // When the category's allSelected flag is set, the selected size is shown as the full
            // total and the per-video sum is not computed.
            if (category.allSelected) {
                b.firstIcon.setImageResource(R.mipmap.ic_checked);
                b.firstLabel.setText(String.format("%s/%s", FormatUtils.formatTrashSize(category.totalSize)
                        ,FormatUtils.formatTrashSize(category.totalSize)));
                // selected size text
            } else {
                if( category.videos != null && category.videos.size() > 0){
                    int selectedCount = 0;
                    long selectedSize = 0;

                    for (VideoItem video :
                            category.videos) {
                        // For example, with 3 videos where 10 MB and 5 MB are selected out of 40
                        // MB, the icon becomes part-checked and the label shows 15 MB over 40 MB.
                        if( video.info.isSelected ){

                            selectedCount ++;
                            selectedSize += video.info.size;
                        }
                    }
                    boolean allSelected = selectedCount == category.videos.size();
                    if(allSelected){
                        b.firstIcon.setImageResource(R.mipmap.ic_checked);
                    }else {
                        if( selectedCount == 0){
                            b.firstIcon.setImageResource(R.mipmap.ic_no_check);
                        }else {
                            b.firstIcon.setImageResource(R.mipmap.ic_part_checked);
                        }
                    }
                    b.firstLabel.setText(String.format("%s/%s", FormatUtils.formatTrashSize(selectedSize)
                            ,FormatUtils.formatTrashSize(category.totalSize)));

                }else {
                    // An empty or null video list shows total over total.
                    b.firstLabel.setText(String.format("%s/%s", FormatUtils.formatTrashSize(category.totalSize)
                            ,FormatUtils.formatTrashSize(category.totalSize)));
                }

                // selected size text
            }
            // The selected state follows the category's allSelected flag, not the count computed
            // above.
            b.firstIcon.setSelected(category.allSelected);
            b.firstIcon.setOnClickListener(new VideoCleanCheckClickListener(this,category, item));
        } else if (binding instanceof GroupItemBinding) {
            VideoItem  video= item.categoryType;
            final GroupItemBinding groupItemBinding = (GroupItemBinding) binding;

            groupItemBinding.divider.setVisibility(View.GONE);
            // Thumbnails are shown as 64 by 48 dp, center cropped and then given rounded corners
            // of 8. The placeholder is the generic video icon, and DiskCacheStrategy.ALL caches
            // both source and transformed data.
            RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(context)
                    .load(video.info.iconPath)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_video)
                            .override(AppUtils.dipToPx(context, 64.0F)
                                    , AppUtils.dipToPx(context, 48.0F))
                            .transform(new CenterCrop(), new RoundedCornersTransformation(8))
                            .diskCacheStrategy(DiskCacheStrategy.ALL));

            ImageLoadListener imageLoadListener = new ImageLoadListener(this, groupItemBinding);
            builder = builder.listener(imageLoadListener);
            builder.into(groupItemBinding.thumbnail);
            groupItemBinding.titleText.setText(video.info.title);
            groupItemBinding.checkBox.setVisibility(View.VISIBLE);
            groupItemBinding.checkBox.setSelected(video.info.isSelected);
            groupItemBinding.checkBox.setOnClickListener(new VideoCleanClickListener(this,video, item));


            String size = FormatUtils.formatTrashSize(video.info.size);
            groupItemBinding.sizeText.setText(size);
            long duration = video.info.duration;
            // The duration in milliseconds is cut to whole seconds. For 3725000 ms that is 3725 s,
            // which gives sec "05", then 62 minutes with min "02", then 1 hour with hour "01", for
            // "01:02:05".
            duration = duration / 1000;
            String hour = "00";
            String min = "00";
            String sec = "00";
            // Anything under one second, including zero, is shown as "00:00:01".
            if (duration <= 0) {
                sec = "01";
            } else {
                long num1 = duration % 60;
                sec = num1 >= 10 ? "" + num1 : ("0" + num1);
                if ((duration = duration / 60) > 0) {
                    num1 = duration % 60;
                    min = num1 >= 10 ? "" + num1 : ("0" + num1);
                    if ((duration = duration / 60) > 0) {
                        hour = (num1 = duration % 60) < 10 ? "0" + num1 : "" + num1;
                    }
                }
            }
            groupItemBinding.durationText.setText(hour + ":" + min + ":" + sec);
            // modifiedTime is passed as epoch milliseconds, and the date, year and time are
            // formatted for the device's locale.
            String dateStr = DateUtils.formatDateTime(context, video.modifiedTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
            groupItemBinding.dateText.setText(dateStr);
        }
    }



}
