/*
 * Holds an activity and a fixed ranking that lists each of the eleven card function ids once.
 */
package app.clean.recommend;

import android.app.Activity;

public  class RecommendSorter {
    public Activity activity;

    public RecommendSorter(Activity activity) {
        this.activity = activity;
    }

    public final int[] order = {1, 2, 11, 3, 4, 8, 7, 10, 9, 6, 5};
}
