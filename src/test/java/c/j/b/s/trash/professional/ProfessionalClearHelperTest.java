/*
 * Builds ProfessionalClearHelper under controlled installed packages and default locales, then
 * reads back its app list and the module options it set in ClearSDKUtils. setUp clears the
 * preferences cache and the manager singleton so that each helper starts from nothing. tearDown
 * restores the JVM default locale, which the second test changes and which would otherwise carry
 * into later tests.
 */
package c.j.b.s.trash.professional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.util3.PrefsHelper;
import com.belreria.cleaner.Phone;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

/**
 * The WhatsApp clean's engine setup: WhatsApp is the one app it cleans, and only once installed;
 * the engine's language follows the device where clear_sdk_multi_lang has it, else en_WW.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfessionalClearHelperTest {

    /**
     * Captured when the test instance is created, before the test body changes the default locale.
     */
    private final Locale before = Locale.getDefault();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.preferencesCache.clear();
        ProfessionalClearManager.instance = null;
    }

    @After
    public void tearDown() {
        Locale.setDefault(before);
    }

    @Test
    public void whatsappIsListedOnlyOnceInstalled() {
        // Nothing is installed yet, so the list starts empty.
        assertTrue(new ProfessionalClearHelper().apps.isEmpty());

        Phone.install("com.whatsapp");

        // A new helper is built after the install, because the list is checked on an instance made
        // after the package exists.
        ProfessionalClearHelper helper = new ProfessionalClearHelper();
        assertEquals(1, helper.apps.size());
        assertEquals("com.whatsapp", helper.apps.get(0).packageName);
    }

    @Test
    public void engineLanguageFollowsTheListedLocalesElseEnglish() {
        Locale.setDefault(new Locale("pt", "BR"));
        new ProfessionalClearHelper();
        assertEquals("pt_BR", ClearSDKUtils.moduleOption("lang_locale"));

        // This locale does not appear among the listed ones, so both the chosen language and the
        // default language fall back to en_WW.
        Locale.setDefault(new Locale("sw", "KE"));
        new ProfessionalClearHelper();
        assertEquals("en_WW", ClearSDKUtils.moduleOption("lang_locale"));
        assertEquals("en_WW", ClearSDKUtils.moduleOption("lang_locale_default"));
    }
}
