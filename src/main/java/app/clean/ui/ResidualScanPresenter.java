/*
 * Presenter for the residual-files screen that drives an uninstall-residue helper through its scan
 * and clear callbacks. The constructor builds the helper and registers both callbacks with a
 * main-looper Handler, and onStartScan starts the helper's scan. While the scan runs, onFoundJunk
 * keeps only entries whose packageName matches the text in the activity's TextViewModel, marking
 * them selected and collecting them in foundTrash. When all tasks end, progress is hidden and the
 * collected list is handed to the helper's clear. release cancels a running scan or clear
 * according to the activity's resultState and then destroys the helper.
 */
package app.clean.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.clean.viewmodel.TextViewModel;
import c.j.b.s.trash.UninstalledClearHelper;
import app.util.log.Logger;
import app.common.StringUtils;

import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC12ResidualAndInstallActivity;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;
import java.util.List;

public class ResidualScanPresenter extends BaseController<FC12ResidualAndInstallActivity> {
    public CommonDialog dialog;
    /**
     * Filled by onFoundJunk and passed whole to clear at onAllTaskEnd; this class never empties
     * it.
     */
    public List<TrashInfo> foundTrash = new ArrayList<>();
    /**
     * Every clear callback is empty, so clearing reports nothing back to this presenter.
     */
    public IClear.ICallbackClear mIClearCallback = new IClear.ICallbackClear() {
        @Override
        public void onFinish(boolean z) {
        }

        @Override
        public void onProgressUpdate(int i, int i2, TrashInfo trashInfo) {
        }

        @Override
        public void onStart() {
        }
    };
    public IClear.ICallbackScan mIScanCallback = new IClear.ICallbackScan() {
        @Override
        public void onAllTaskEnd(boolean z) {
            Logger.infoWithTag("ResidualAndInstallActivity", "onAllTaskEnd");
            ResidualScanPresenter.this.hideProgress();
            ResidualScanPresenter.this.scanner.clear(ResidualScanPresenter.this.foundTrash);
        }

        @Override
        public void onFoundJunk(long j, long j2, TrashInfo trashInfo) {
        }

        @Override
        public void onFoundJunk(int i, long j, long j2, TrashInfo trashInfo) {
            StringBuilder builder = StringUtils.newBuilder("onFoundJunk:");
            builder.append(trashInfo.packageName);
            Logger.infoWithTag("ResidualAndInstallActivity", builder.toString());
            // TextUtils.equals compares null-safely. For example, with model text "a.b.c" only
            // entries from package "a.b.c" are selected and kept, and every other entry is only
            // logged.
            if (TextUtils.equals(trashInfo.packageName, ((TextViewModel) ResidualScanPresenter.this.activity.model).text)) {
                trashInfo.isSelected = true;
                ResidualScanPresenter.this.foundTrash.add(trashInfo);
            }
        }

        @Override
        public void onProgressUpdate(int i, int i2, String str) {
        }

        @Override
        public void onSingleTaskEnd(int i, long j, long j2) {
        }

        @Override
        public void onStart() {
            if (ResidualScanPresenter.this.activity != null) {
                // Sets resultState to 1 when scanning begins, which release later reads to decide
                // whether to cancel the scan.
                ResidualScanPresenter.this.activity.resultState = 1;
            }
        }
    };
    public UninstalledClearHelper scanner;

    public ResidualScanPresenter(FC12ResidualAndInstallActivity fC12ResidualAndInstallActivity) {
        super(fC12ResidualAndInstallActivity);
        this.scanner = new UninstalledClearHelper(fC12ResidualAndInstallActivity, "key_function_type");
        // Both callbacks are delivered through a Handler bound to the main looper.
        this.scanner.registerCallback(this.mIScanCallback, this.mIClearCallback, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void release() {
        // State 1, set in the scan's onStart, cancels the scan and state 4 cancels a clear;
        // destroy then runs in every case with the same key the constructor passed.
        if (this.activity.resultState == 1) {
            this.scanner.cancelScan();
        }
        if (this.activity.resultState == 4) {
            this.scanner.cancelClear();
        }
        this.scanner.destroy("key_function_type");
    }

    @Override
    public void onStartScan() {
        this.scanner.scan();
        // The helper's scan is started before the base class's onStartScan runs.
        super.onStartScan();
    }
}
