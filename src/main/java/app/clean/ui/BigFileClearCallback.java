/*
 * Carries a back-reference to the big-file presenter so that clear events from the shared helper
 * can reach it; the presenter's constructor creates and registers it.
 */
package app.clean.ui;

import c.j.b.s.trash.BigFileClearHelper;

public class BigFileClearCallback implements BigFileClearHelper.ClearListener {
    public final BigFilePresenter presenter;

    public BigFileClearCallback(BigFilePresenter presenter) {
        this.presenter = presenter;
    }
}
