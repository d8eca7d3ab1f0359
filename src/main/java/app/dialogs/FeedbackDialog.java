/*
 * Builds a full-width, bottom-anchored dialog that shows the apps in FeedbackSender's mailApps as
 * ViewPager pages of four-column grids, with an IndicatorPage dot row. The constructor does
 * everything in order: window setup, adapter creation, copying the app list, one GridView per
 * page, then rebuilding the dots. Grid taps go to FeedbackGridItemClickListener. The back key
 * finishes the hosting Activity instead of closing the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.cleaner.model.AppItem;
import app.clean.video.GridPagerAdapter;
import app.clean.video.PagedAppAdapter;
import app.feedback.FeedbackSender;
import app.core.main.widget.IndicatorPageStyle;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.widget.IndicatorPage;

import java.util.ArrayList;

/**
 * 反馈把app选择弹窗
 */
public class FeedbackDialog extends Dialog implements DialogInterface.OnKeyListener {
    public Context context;

    public ViewPager viewPager;

    public IndicatorPage indicator;

    public GridPagerAdapter pagerAdapter;

    public FeedbackListener listener;

    public FeedbackDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);

        this.context = context;

        // This must come before setContentView, because the platform rejects window features
        // requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);

        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);

        // Stretches the window to full width and pins it to the bottom of the screen, with the
        // height fitted to the grid.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);

        getWindow().setBackgroundDrawableResource(android.R.color.white);
        // Neither an outside tap nor back cancels the dialog; the back key is handled only in
        // onKey below.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        if (pagerAdapter == null) {
            pagerAdapter = new GridPagerAdapter(getContext());
            // This is set before the pages are built because each GridView copies the listener
            // when it is created and would not pick up a later change.
            pagerAdapter.itemClickListener = new FeedbackGridItemClickListener(this);
        }
        viewPager.setAdapter(pagerAdapter);

        indicator.isSelectable = true;
        indicator.transformerClass = IndicatorPageStyle.class;
        indicator.setViewPager(viewPager);

        ArrayList<AppItem> appInfoList = FeedbackSender.getInstance().mailApps;
        pagerAdapter.items.clear();
        pagerAdapter.items.addAll(appInfoList);
        // Four apps per page
        int pageCount = pagerAdapter.items.size() % 4 == 0
                ? pagerAdapter.items.size() / 4
                : 1 + pagerAdapter.items.size() / 4;
        // Rounds up: 9 apps give 9 / 4 = 2 plus 1 for the remainder, so 3 pages. 8 apps give 2
        // pages, and an empty list gives no pages.
        for (int page = 0; page < pageCount; page++) {
            GridView gridView = (GridView) LayoutInflater.from(pagerAdapter.context).inflate(R.layout.item_feedback_grid_app, null);
            gridView.setSelector(new ColorDrawable(0));
            PagedAppAdapter pageAdapter = new PagedAppAdapter(pagerAdapter.items, page);
            gridView.setNumColumns(4);
            gridView.setOnItemClickListener(pagerAdapter.itemClickListener);
            gridView.setAdapter(pageAdapter);
            pagerAdapter.pages.add(gridView);
        }
        pagerAdapter.notifyDataSetChanged();

        indicator.indicatorContainer.removeAllViews();
        // Old dots are removed and the count is read back from the ViewPager's adapter after the
        // pages are added, so the rebuilt dots match them.
        indicator.pageCount = indicator.viewPager.getAdapter().getCount();
        indicator.buildDots();

        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the host only when the dialog was built with an Activity. Otherwise
            // false leaves the key unhandled and the non-cancelable dialog stays open.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.finish();
                return true;
            }
        }
        return false;
    }

    /**
     * 底部反馈app选择弹窗点击事件
     */
    public interface FeedbackListener {
    }
}
