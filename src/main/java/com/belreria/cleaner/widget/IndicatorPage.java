/*
 * Page indicator that draws one dot per ViewPager page. setViewPager must be given a pager that
 * already has an adapter; it reads the page count, registers this view as the page listener and
 * builds the dots. In the default non-selectable mode, a separate view drawn with the selected
 * drawable slides over the dots as the pages scroll. In selectable mode, each dot switches between
 * the two drawables when a page is selected. An optional IndicatorPageStyle class animates the new
 * dot forward and the previous one in reverse.
 */
package com.belreria.cleaner.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.core.main.widget.IndicatorPageStyle;

import com.easycleaner.cleaner.R;

import java.util.ArrayList;

public class IndicatorPage extends LinearLayout implements ViewPager.OnPageChangeListener {

    public Context context;
    public ViewPager viewPager;
    /**
     * Read only in setViewPager, so later adapter size changes need another setViewPager call.
     */
    public int pageCount;
    public RelativeLayout indicatorContainer;
    public ArrayList<ImageView> dots = new ArrayList<>();
    public int currentPage;
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;
    /**
     * Page whose dot was last animated as selected; updated only in selectable mode.
     */
    public int selectedPage;
    public boolean isSelectable;
    public int dotWidth;
    public int dotHeight;
    public int dotSpacing;
    public View indicatorView;
    public int cornerRadius;
    public int strokeWidth;
    /**
     * Instantiated by reflection for each animation, so it needs an accessible no-argument
     * constructor.
     */
    public Class<? extends IndicatorPageStyle> transformerClass;
    public int strokeColor;

    public IndicatorPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setClipChildren(false);
        setClipToPadding(false);
        indicatorContainer = new RelativeLayout(context);
        indicatorContainer.setClipChildren(false);
        indicatorContainer.setClipToPadding(false);
        addView(indicatorContainer);
        setGravity(Gravity.CENTER);
        // Defaults: 6dp dots 8dp apart with 3dp corners and no stroke.
        dotWidth = dpToPx(6);
        dotHeight = dpToPx(6);
        dotSpacing = dpToPx(8);
        cornerRadius = dpToPx(3);
        strokeWidth = dpToPx(0);
        strokeColor = context.getResources().getColor(android.R.color.white);
        isSelectable = false;
        int selectedColor = context.getResources().getColor(android.R.color.white);
        int unSelectedColor = context.getResources().getColor(R.color.white_80);
        // Both drawables share radius and stroke; only the fill differs, white versus white_80.
        float selectedRadius = cornerRadius;
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(selectedRadius);
        selected.setStroke(strokeWidth, strokeColor);
        selected.setColor(selectedColor);
        selectedDrawable = selected;
        float unselectedRadius = cornerRadius;
        GradientDrawable unselected = new GradientDrawable();
        unselected.setCornerRadius(unselectedRadius);
        unselected.setStroke(strokeWidth, strokeColor);
        unselected.setColor(unSelectedColor);
        unselectedDrawable = unselected;
    }

    public final void animateDot(int position) {
        try {
            // Positions past the built dots are skipped; for example, a single page builds no
            // dots.
            if (transformerClass != null && position < dots.size()) {
                if (position == selectedPage) {
                    transformerClass.newInstance().animate(dots.get(position));
                } else {
                    // The new dot animates forward, then a separate instance with a
                    // ReverseInterpolator plays the same animation backwards on the previously
                    // selected dot.
                    transformerClass.newInstance().animate(dots.get(position));
                    IndicatorPageStyle animate = transformerClass.newInstance();
                    animate.interpolator = new ReverseInterpolator();
                    animate.animate(dots.get(selectedPage));
                }
            }
        } catch (Exception e) {
            // Reflection and animation errors are only printed, never thrown to the caller.
            e.printStackTrace();
        }

    }

    public final void buildDots() {
        // With no pages, the existing dots and indicator are left untouched.
        if (pageCount <= 0) {
            return;
        }
        // Clearing first keeps a rebuild from duplicating dots.
        dots.clear();
        indicatorContainer.removeAllViews();
        //add container
        LinearLayout dotContainer = new LinearLayout(context);
        indicatorContainer.addView(dotContainer);
        // With one page the dot row stays empty, but in non-selectable mode the sliding indicator
        // is still added below.
        if (pageCount == 1) {
            //don't show indicators
        } else {
            for (int i = 0; i < pageCount; i++) {
                ImageView dotView = new ImageView(context);
                //set dot's background
                Drawable drawable = (isSelectable && currentPage == i) ? selectedDrawable : unselectedDrawable;
                dotView.setImageDrawable(drawable);
                LinearLayout.LayoutParams params = new LayoutParams(dotWidth, dotHeight);
                //set dot's spacing
                params.leftMargin = i == 0 ? 0 : dotSpacing;
                //add dot into container
                dotContainer.addView(dotView, params);
                dots.add(dotView);
            }
        }
        //add indicator
        if (!isSelectable) {
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(dotWidth, dotHeight);
            // Worked: page 2 with 6dp dots and 8dp spacing gives a margin of (6+8)*2 = 28dp, in
            // pixels.
            indicatorParams.leftMargin = (dotWidth + dotSpacing) * currentPage;
            indicatorView = new View(context);
            indicatorView.setBackgroundDrawable(selectedDrawable);
            indicatorContainer.addView(indicatorView, indicatorParams);
        }
        animateDot(currentPage);

    }

    public final int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 6dp at density 2.75 gives (int)(16.5+0.5) = 17.
        return (int) (dp * density + 0.5F);
    }

    /**
     * Throws instead of returning false, so setViewPager stops on a missing pager or adapter.
     */
    public final boolean checkViewPager() {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager can't be null!");
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager adapter can't be NULL!");
        }
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // indicatorView exists only in this mode, matching the guard. Worked: halfway from page 1
        // (offset 1.5) moves it 1.5*(6+8) = 21dp.
        if (!isSelectable) {
            currentPage = position;
            float offset = position + positionOffset;
            float translationX = offset * (dotWidth + dotSpacing);
            indicatorView.setTranslationX(translationX);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Sliding mode is driven by onPageScrolled instead, so only selectable mode reacts here.
        if (isSelectable) {
            this.currentPage = position;
            for (int i = 0; i < dots.size(); i++) {
                //change  dot's background to selected
                dots.get(i).setImageDrawable(i == position ? selectedDrawable : unselectedDrawable);
            }
            //trigger animation
            animateDot(currentPage);
            // Recorded after animating, so the next call can reverse this dot.
            selectedPage = currentPage;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The restored page is used the next time buildDots runs.
            currentPage = bundle.getInt("currentItem");
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The keys must match those read in onRestoreInstanceState.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("currentItem", currentPage);
        return bundle;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (checkViewPager()) {
            pageCount = viewPager.getAdapter().getCount();
            // This setter replaces any listener previously set through it.
            viewPager.setOnPageChangeListener(this);
            buildDots();
        }
    }

    public static class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Maps 0 to 1 and 1 to 0, so an animation plays backwards.
            return Math.abs(1.0f - input);
        }
    }
}
