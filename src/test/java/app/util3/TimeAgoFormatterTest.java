/*
 * Checks formatRelativeTime at four ages measured from the formatter's start time. Under an hour
 * it gives minutes and under a day it gives hours. At 25 hours it returns the text the caller
 * passed in.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeAgoFormatterTest {

    @Test
    public void formatsMinutesAndHoursAgoAndKeepsTheCallersTextFromADayOn() {
        TimeAgoFormatter formatter = new TimeAgoFormatter();
        // Now is taken from startTimeMillis in seconds, so the offsets below don't depend on when
        // the test runs.
        long nowSec = formatter.startTimeMillis / 1000L;

        // At 10 seconds old the text is already "1 menit lalu", not zero minutes.
        assertEquals("1 menit lalu", formatter.formatRelativeTime("kemarin", nowSec - 10));
        assertEquals("5 menit lalu", formatter.formatRelativeTime("kemarin", nowSec - 5 * 60));
        assertEquals("3 jam lalu", formatter.formatRelativeTime("kemarin", nowSec - 3 * 3600));
        // At 25 hours, more than a day, the caller's "kemarin" comes back unchanged.
        assertEquals("kemarin", formatter.formatRelativeTime("kemarin", nowSec - 25 * 3600));
    }
}
