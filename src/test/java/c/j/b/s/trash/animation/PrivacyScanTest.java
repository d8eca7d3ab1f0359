/*
 * Runs the privacy scan's final step directly, with text on the clipboard and USB debugging on. It
 * checks that the scan reports a clipboard threat and then a USB-debug threat, in that order.
 * Calling onAnimationEnd(null) skips the animation itself, and the results arrive through onItems,
 * which fills the list. Fixing the clipboard item through uninstall is then expected to make its
 * check return false.
 */
package c.j.b.s.trash.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.listener.ScanListener;
import app.cleaner.model.virus.ClipboardThreat;
import app.cleaner.model.virus.UsbDebugThreat;
import app.cleaner.model.virus.VirusItem;

@RunWith(RobolectricTestRunner.class)
public class PrivacyScanTest {

    @Test
    public void clipboardTextAndUsbDebuggingAreRisksAndFixingClearsTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip only needs to be non-empty plain text, and its label is left empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "card 4000 1234"));
        // The phone keeps adb_enabled in Global and answers Secure reads of it from there;
        // Robolectric keeps the two tables apart, so it is set in both.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        List<VirusItem> found = new ArrayList<>();

        new PrivacyScanAnimatorListener(new PrivacyScanAnimator(), new ScanListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onItems(List<VirusItem> items) {
                // Items are appended in the order they are delivered, so the index checks below
                // depend on that delivery order.
                found.addAll(items);
            }

            @Override
            public void onProgress(int progress, Object currentItem) {
            }
        }).onAnimationEnd(null);

        assertEquals(2, found.size());
        assertTrue(found.get(0) instanceof ClipboardThreat);
        assertTrue(found.get(1) instanceof UsbDebugThreat);
        found.get(0).uninstall(app);
        // check() is read after uninstall, so it reflects the clipboard as uninstall left it.
        assertFalse(found.get(0).check());
    }
}
