/*
 * Builds a set-up Activity so the dialog has a window to attach to, shows CreateShortcutDialog,
 * and checks that it is showing, with its add button visible and both buttons carrying their
 * layout texts.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateShortcutDialogTest {

    @Test
    public void showsBothButtonsOfItsLayoutWithTheirTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CreateShortcutDialog dialog = new CreateShortcutDialog(activity);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.addNowButton.getVisibility());
        assertEquals("Add", dialog.addNowButton.getText().toString());
        assertEquals("Later", dialog.laterButton.getText().toString());
    }
}
