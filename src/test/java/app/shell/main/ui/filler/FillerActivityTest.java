/*
 * Starts FillerActivity through Robolectric and checks its helpers. The first content child must
 * be a TextView. getCurrentDate1 must give a time no earlier than the test start and a different
 * object from getCurrentDate11. throwWrappedException11 must throw a RuntimeException whose cause
 * is a plain Exception with the message "Failed".
 */
package app.shell.main.ui.filler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FillerActivityTest {

    @Test
    public void opensWithItsLayoutAndHelpersBehaveAsDocumented() {
        FillerActivity activity = Robolectric.buildActivity(FillerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof TextView);

        long before = System.currentTimeMillis();
        Date first = activity.getCurrentDate1();
        // assertNotSame compares object identity only; the two dates may hold the same time.
        assertNotSame(first, activity.getCurrentDate11());
        assertTrue(first.getTime() >= before);
        try {
            activity.throwWrappedException11();
            // Reached only if no exception was thrown.
            fail();
        } catch (RuntimeException e) {
            assertEquals("Failed", e.getCause().getMessage());
            assertEquals(Exception.class, e.getCause().getClass());
        }
    }
}
