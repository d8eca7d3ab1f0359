/*
 * Orders duplicate groups by total size. An order of 1 sorts largest first; any other value sorts
 * smallest first.
 */
package app.clean.ui;

import app.home.list.DuplicateGroup;

import java.util.Comparator;

public final class LongOrderComparator implements Comparator<DuplicateGroup> {
    public final int order;

    public LongOrderComparator(int order) {
        super();
        this.order = order;
    }

    @Override
    public final int compare(DuplicateGroup first, DuplicateGroup second) {
        int order = this.order;
        Long firstSize = first.totalSize;
        Long secondSize = second.totalSize;
        if(order == 1) {
            // Swapping the operands reverses the natural order. For example, sizes 10 and 20 give
            // a positive result here, so 20 comes first.
            return secondSize.compareTo(firstSize);
        }

        return firstSize.compareTo(secondSize);
    }
}
