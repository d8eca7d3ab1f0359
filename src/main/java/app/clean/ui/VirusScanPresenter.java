/*
 * Presenter for the virus-scan screen that drives a progress animation and stops scan work on
 * release. onStartScan clears junkItems and starts the bug animator as a 0-to-100 ValueAnimator
 * whose updates and end events go to the activity's ScanListener. release stops both animators,
 * dropping their listeners first, and marks any ScanTask held by the scan controller as cancelled.
 * The privacy animator and the scan controller are created here but are only touched in release.
 */
package app.clean.ui;

import android.animation.ValueAnimator;

import app.scan.engine.ScanTask;
import app.cleaner.listener.ScanListener;
import app.cleaner.model.virus.VirusItem;
import c.j.b.s.trash.animation.BugScanAnimator;
import c.j.b.s.trash.animation.BugScanAnimatorListener;
import c.j.b.s.trash.animation.PrivacyScanAnimator;
import c.j.b.s.trash.animation.ScanController;
import c.j.b.s.trash.animation.ScanProgressListener;
import app.util.log.Logger;

import com.belreria.cleaner.function.ui.FC11VirusScanActivity;

import java.util.ArrayList;
import java.util.List;

public class VirusScanPresenter extends BaseController<FC11VirusScanActivity> {
    /**
     * Listener supplied at construction; it receives the bug animator's progress updates and its
     * end events.
     */
    public ScanListener activityModel;
    public List<VirusItem> junkItems = new ArrayList<>();
    public BugScanAnimator scanner = new BugScanAnimator();
    public PrivacyScanAnimator cleaner = new PrivacyScanAnimator();
    public ScanController scanHelper = new ScanController();

    public VirusScanPresenter(FC11VirusScanActivity fC11VirusScanActivity, ScanListener scanListener) {
        super(fC11VirusScanActivity);
        this.activityModel = scanListener;
    }

    @Override
    public void release() {
        BugScanAnimator bugScanAnimator = this.scanner;
        ValueAnimator bugAnimator = bugScanAnimator.animator;
        if (bugAnimator != null) {
            // Listeners are removed before cancel, because ValueAnimator.cancel would otherwise
            // fire their cancel and end callbacks.
            bugAnimator.removeAllListeners();
            bugScanAnimator.animator.cancel();
            // With the field nulled, a second release skips this block through the null check
            // above.
            bugScanAnimator.animator = null;
        }
        ScanTask task = this.scanHelper.prefs.task;
        if (task != null) {
            // Marks the engine's scan cancelled and drops the controller's listener, so later
            // results no longer reach this presenter.
            task.preferenceStore.canceled = Boolean.TRUE;
        }
        if (task != null) {
            this.scanHelper.callback = null;
        }
        PrivacyScanAnimator privacyScanAnimator = this.cleaner;
        ValueAnimator privacyAnimator = privacyScanAnimator.animator;
        // The privacy animator gets the same remove, cancel and null sequence as the bug animator.
        if (privacyAnimator != null) {
            privacyAnimator.removeAllListeners();
            privacyScanAnimator.animator.cancel();
            privacyScanAnimator.animator = null;
        }
    }

    @Override
    public void onStartScan() {
        super.onStartScan();
        this.junkItems.clear();
        BugScanAnimator bugScanAnimator = this.scanner;
        if (bugScanAnimator != null) {
            ScanListener scanListener = this.activityModel;
            Logger.info("start scan bugs");
            // Progress runs from 0 to 100 over bugScanAnimator.duration milliseconds, and each
            // update goes to ScanProgressListener.
            bugScanAnimator.animator = ValueAnimator.ofFloat(0.0F, 100.0F);
            bugScanAnimator.animator.setDuration(bugScanAnimator.duration);
            bugScanAnimator.animator.addUpdateListener(new ScanProgressListener(scanListener));
            bugScanAnimator.animator.addListener(new BugScanAnimatorListener(bugScanAnimator, scanListener));
            bugScanAnimator.animator.start();
        }
    }
}
