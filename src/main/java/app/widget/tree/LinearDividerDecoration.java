/*
 * Draws a divider for each attached child of a RecyclerView. In VERTICAL orientation it draws a
 * vertical strip just right of each child, spanning the parent's height minus its padding.
 * Otherwise it draws a horizontal strip just below each child, spanning the padded width. Each
 * strip is drawn twice, first with the theme's listDivider drawable and then as a rectangle filled
 * with the given color, so the color paints over the drawable. getItemOffsets reserves room for
 * the strips.
 */
package app.widget.tree;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性布局的分隔线
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration{
    /**
     * Strip thickness in pixels, measured across the divider.
     */
    public int dividerSize = 2;
    public Drawable divider;
    public Paint dividerPaint;
    public int orientation;
    /**
     * Inset applied to both ends of the strip's rectangle. Example, horizontal case: a 1080-wide
     * unpadded parent with 16 gives a strip from 16 to 1064.
     */
    public int leftPadding = 0;
    /**
     * Read once in the constructor to fetch the theme's list divider drawable.
     */
    public static final int[] ATTRS = {android.R.attr.listDivider};

    public LinearDividerDecoration(Context context, int orientation, int dividerSize,
                                   int dividerColor, int leftPadding) {
        // Any orientation other than the two LinearLayoutManager constants throws
        // IllegalArgumentException.
        if (orientation == LinearLayoutManager.VERTICAL
                || orientation == LinearLayoutManager.HORIZONTAL) {
            this.orientation = orientation;
        } else {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        // 根据系统分隔线配置，给divider赋值
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        // Null when the theme defines no listDivider; onDraw checks for that before drawing it.
        divider = typedArray.getDrawable(0);
        // The TypedArray must be recycled after reading; the drawable stays usable.
        typedArray.recycle();

        this.dividerSize = dividerSize;
        // The paint is anti-aliased and fills its shapes; it is always created, so the colored
        // rectangle is always drawn.
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
        this.leftPadding = leftPadding;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {//绘制垂直分隔线
            final int top = parent.getPaddingTop();
            // Uses the measured height, so the strips span the whole padded parent rather than
            // each child's own height.
            final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            // 获得RecyclerView中的item数量
            final int childCount = parent.getChildCount();
            // getChildCount covers only the currently attached views, so only those get dividers.
            for (int i = 0; i < childCount; i++) {
                // 获得相应位置的view
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts after the child's right margin, so margins are not painted
                // over.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerSize;
                if (divider != null) {
                    // 设置divider的范围
                    divider.setBounds(left + leftPadding, top, right - leftPadding, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    c.drawRect(left + leftPadding, top, right - leftPadding, bottom, dividerPaint);
                }
            }
        } else {//绘制水平分隔线
            final int left = parent.getPaddingLeft();
            final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a child bottom of 200 with bottomMargin 4 and dividerSize 2 gives a
                // strip from y = 204 to 206.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                if (divider != null) {
                    // 设置divider的范围
                    divider.setBounds(left + leftPadding, top, right - leftPadding, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    c.drawRect(left + leftPadding, top, right - leftPadding, bottom, dividerPaint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever super set and reserves dividerSize pixels below every item in both
        // orientations.
        outRect.set(0, 0, 0, dividerSize);
    }
}
