/*
 * Checks CleanTypeNames.typeNames: codes 1 and 11 have their own names, 12 and 13 share one, and
 * the map holds exactly 13 entries, so adding or dropping a code fails here.
 */
package app.cleaner.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanTypeNamesTest {

    @Test
    public void namesEachFeatureCodeAndGivesBothResidualTypesOneName() {
        assertEquals("junk_clean", CleanTypeNames.typeNames.get(1));
        assertEquals("virus_scan", CleanTypeNames.typeNames.get(11));
        assertEquals("residual", CleanTypeNames.typeNames.get(12));
        assertEquals("residual", CleanTypeNames.typeNames.get(13));
        assertEquals(13, CleanTypeNames.typeNames.size());
    }
}
