/*
 * Sets removals to 400 ms and moves to 300 ms in its constructor; all other animations keep
 * DefaultItemAnimator's timing.
 */
package app.widget.tree;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 列表项动画：清理完成后逐条移除列表项时使用，移除动画放慢，其余沿用默认动画。
 */
public class ListItemAnimator extends DefaultItemAnimator {

    public ListItemAnimator() {
        setRemoveDuration(400);
        setMoveDuration(300);
    }
}
