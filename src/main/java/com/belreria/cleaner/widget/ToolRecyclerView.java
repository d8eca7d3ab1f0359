/*
 * RecyclerView that decides during each gesture whether its parent may intercept touches. It
 * records the down point, and on each move it blocks the parent only while vertical travel exceeds
 * horizontal travel. Up or cancel clears the point and lets the parent intercept again.
 */
package com.belreria.cleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ToolRecyclerView extends RecyclerView {
    public int downX, downY;

    public ToolRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int dx = Math.abs(moveX - downX);
                int dy = Math.abs(moveY - downY);
                // Worked: down at (100,100), move to (110,140): dx 10 < dy 40, so the parent is
                // blocked; a tie lets the parent take the gesture.
                getParent().requestDisallowInterceptTouchEvent(dx < dy);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                downX = 0;
                downY = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
