/*
 * Narrows the general trash helper to the single category ID 33, for both scanning and listing.
 */
package c.j.b.s.trash;

import android.content.Context;

/**
 * 卸载残留
 */
public class UninstalledClearHelper extends GeneralTrashClearHelper {

    public UninstalledClearHelper(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public int[] getCategoryIds() {
        return new int[]{33};
    }
}
