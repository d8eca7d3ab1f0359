/*
 * Carries a back-reference to the big-file presenter so that scan events from the shared helper
 * can reach it; the presenter's constructor creates and registers it.
 */
package app.clean.ui;

import c.j.b.s.trash.BigFileClearHelper;

public class BigFileScanCallback implements BigFileClearHelper.BigFileScanListener {
    public final BigFilePresenter presenter;

    public BigFileScanCallback(BigFilePresenter presenter) {
        this.presenter = presenter;
    }
}
