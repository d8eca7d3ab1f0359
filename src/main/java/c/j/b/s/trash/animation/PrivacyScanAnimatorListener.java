/*
 * Turns the end of a scan animation into a privacy scan result. Start is forwarded to the listener
 * as the scan start. At the end, two threat checks, clipboard and USB debugging, are run in that
 * order. Only those whose check returns true are reported through onItems.
 */
package c.j.b.s.trash.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.util.log.Logger;
import app.cleaner.model.virus.ClipboardThreat;
import app.cleaner.model.virus.UsbDebugThreat;
import app.cleaner.model.virus.VirusItem;
import app.cleaner.listener.ScanListener;

import java.util.ArrayList;
import java.util.List;

public class PrivacyScanAnimatorListener extends AnimatorListenerAdapter {

    public final ScanListener callback;


    public PrivacyScanAnimatorListener(PrivacyScanAnimator animator, ScanListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.info("scan privacy finish");

        // A new list is built on each end, so nothing found gives an empty list rather than null.
        final List<VirusItem> items = new ArrayList<VirusItem>();

        // The checks run even when no callback is attached; only the delivery of the results is
        // skipped.
        final VirusItem clipboard = new ClipboardThreat();
        if (clipboard.check()) {
            items.add(clipboard);
        }

        final VirusItem usb = new UsbDebugThreat();
        if (usb.check()) {
            items.add(usb);
        }

        // The list holds zero, one or two items, with the clipboard item first whenever both are
        // present.
        if (callback != null) {
            callback.onItems(items);
        }
    }

}
