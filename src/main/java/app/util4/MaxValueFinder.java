/*
 * Returns the largest second value in a list of integer pairs as a boxed Integer, or 0 for a null
 * or empty list.
 */
package app.util4;

import android.util.Pair;

import java.util.List;

/**
 * max value finder
 */
public class MaxValueFinder {
    public Object findMax(Object param) {
        int tmp  = 0;
        List<Pair<Integer,Integer>> values = (List<Pair<Integer, Integer>>) param;
        if (values != null
                && !values.isEmpty()) {
            // Because the search starts from 0, a list of only negative values also yields 0.
            Integer max = tmp;
            for (Pair<Integer, Integer> pair : values) {
                max = Math.max(pair.second, max);
            }

            tmp = max;
        }
        return tmp;
    }
}
