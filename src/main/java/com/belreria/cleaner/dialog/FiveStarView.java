/*
 * Draws a row of star drawables and lets a tap set a fractional rating. The constructor reads the
 * spacing, drawables, rating and star count from XML attributes, and onSizeChanged splits the
 * padded width into equal cells. onDraw scales each drawable into its cell, centres the row, and
 * stores the drawn star width and the left offset. onTouchEvent maps the touch x back to a star
 * index from those stored values, so taps map correctly only after a draw, and it updates the
 * dialog's button text through the listener.
 */
package com.belreria.cleaner.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.easycleaner.cleaner.R;

public class FiveStarView extends View {

    public RatingListener listener = null;
    public Paint paint;
    public float starSpacing = 5F;
    public int starCount = 5;
    /**
     * Fractional star index, where -1 means nothing is rated; star i is drawn filled while i <
     * rating.
     */
    public float rating = -1;
    public Drawable emptyStarDrawable = null;
    public Drawable filledStarDrawable = null;
    public Drawable starIconDrawable = null;
    public float starWidth = 0;
    public float starHeight = 0;
    public boolean clickable = true;
    public float startOffset = 0f;
    public int scaledStarWidth = 0;

    public FiveStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, com.belreria.cleaner.R.styleable.FiveStarView);
            starIconDrawable = styledAttributes.getDrawable(0);
            // When a star icon is given, its intrinsic width becomes the gap between stars;
            // otherwise the spacing attribute is used, with a default of 5 px.
            starSpacing = (starIconDrawable != null) ? starIconDrawable.getIntrinsicWidth() : styledAttributes.getDimension(1, 5);
            clickable = styledAttributes.getBoolean(2, true);
            emptyStarDrawable = styledAttributes.getDrawable(3);
            filledStarDrawable = styledAttributes.getDrawable(6);
            rating = styledAttributes.getFloat(4, -1);
            starCount = styledAttributes.getInt(5, 5);
            styledAttributes.recycle();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Equal cell width after removing the gaps and the horizontal padding. For example, w=500
        // with 5 stars, spacing 5 and no padding gives (500-20)/5 = 96.
        starWidth = (w - (starCount - 1) * starSpacing - getPaddingStart() - getPaddingEnd()) / (float) starCount;
        starHeight = (float) (h - getPaddingTop() - getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (filledStarDrawable != null && emptyStarDrawable != null) {
            for (int i = 0; i < starCount; i++) {
                Drawable cur = i < rating ? filledStarDrawable : emptyStarDrawable;
                int iconWidth = cur.getIntrinsicWidth();
                int iconHeight = cur.getIntrinsicHeight();
                // fit the drawable into one star cell
                if (iconWidth > starWidth && iconHeight > starHeight) {
                    // When both sides are too large, the drawable is scaled by the smaller ratio
                    // so the whole icon fits; icons that already fit keep their intrinsic size.
                    float scale = Math.min(starWidth / iconWidth, starHeight / iconHeight);
                    iconHeight = (int) (iconHeight * scale);
                    iconWidth = (int) (iconWidth * scale);
                } else if (iconWidth > starWidth && iconHeight < starHeight) {
                    iconHeight = (int) (starWidth * iconHeight / iconWidth);
                    iconWidth = (int) starWidth;
                } else if (iconWidth < starWidth && iconHeight > starHeight) {
                    iconWidth = (int) (starHeight * iconWidth / iconHeight);
                    iconHeight = (int) starHeight;
                }
                Pair<Integer, Integer> size = new Pair<>(iconWidth, iconHeight);
                int wIcon = size.first;
                int hIcon = size.second;
                scaledStarWidth = wIcon;
                // Centres the row by putting half the leftover width (integer division) before the
                // first star, using the width of the star just scaled. The offset is clamped to 0
                // when the row is wider than the view.
                startOffset = Math.max((getMeasuredWidth() - getPaddingEnd() - getWholeWidth() + getPaddingStart()) / 2, 0);
                int left = (int) (startOffset + (wIcon + starSpacing) * i);
                int right = wIcon + left;
                int top = (int) ((starHeight - hIcon) / 2F + getPaddingTop());
                int bottom = top + hIcon;
                cur.setBounds(left, top, right, bottom);
                cur.draw(canvas);
                canvas.drawRect(left, top, right, bottom, paint);
                canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
            }
        }
    }

    public int getWholeWidth() {
        // Built from the last drawn star width, so before the first onDraw it counts only the
        // gaps.
        return (int) (scaledStarWidth * starCount + (starCount - 1) * starSpacing);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickable) {
            // Maps x back to a fractional star index. For example, x - startOffset = 250 with 96
            // px stars and 5 px gaps gives 2.475.
            float rating = (event.getX() - startOffset) / (scaledStarWidth + starSpacing);
            // Touches at or before the start of the row are consumed without changing the stored
            // rating.
            if (rating <= 0) {
                rating = -1;
            } else {
                boolean unchanged = this.rating > 0 && this.rating == rating;
                this.rating = rating;
                if (!unchanged) {
                    // Converts the index to a 1-based star count, so 2.475 becomes 3.
                    int rate = (int) (rating + 1);
                    if (rate >= 1) {
                        if (listener != null) {
                            // Any listener that is set must be a
                            // FiveStarDialog.FiveStarDialogHandler, because it is cast here. Fewer
                            // than five stars shows the feedback text, and five shows the submit
                            // text.
                            FiveStarDialog.FiveStarDialogHandler dialogHandler = (FiveStarDialog.FiveStarDialogHandler) listener;
                            if (rate < 5) dialogHandler.owner.binding.btnFeedbackOrSubmit.setText(R.string.txt_five_dialog_btn_feedback);
                            else dialogHandler.owner.binding.btnFeedbackOrSubmit.setText(R.string.txt_five_dialog_btn_submit);
                        }
                    }
                    invalidate();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public int getRating() {
        // Uses the same conversion as a tap, so the default -1 reports 0 and 2.475 reports 3,
        // matching the three stars onDraw fills.
        return (int) (rating + 1);
    }

    /**
     * Declares no methods; onTouchEvent relies only on the listener's concrete type.
     */
    public interface RatingListener {

    }
}
