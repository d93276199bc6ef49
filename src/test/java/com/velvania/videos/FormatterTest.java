/*
 * Checks that Formatter.formatPublishAt turns a publish instant into an age label and gives an
 * empty string for empty input; age builds midnight UTC of the date daysAgo days back.
 */
package com.velvania.videos;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velvania.videos.common.utils.Formatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class FormatterTest {

    private static String age(int daysAgo) {
        Context context = RuntimeEnvironment.getApplication();
        return Formatter.formatPublishAt(context, LocalDate.now().minusDays(daysAgo) + "T00:00:00Z");
    }

    @Test
    public void publishAgeTakesTheLargestWholeUnitAndItsNumber() {
        assertEquals("Today", age(0));
        assertEquals("1 day ago", age(1));
        assertEquals("6 days ago", age(6));
        assertEquals("1 week ago", age(7));
        assertEquals("4 weeks ago", age(29));
        assertEquals("1 month ago", age(30));
        // The thresholds traced: 29 / 7 = 4 weeks, 30 days starts months, 364 / 30 = 12 months,
        // 730 / 365 = 2 years.
        assertEquals("12 months ago", age(364));
        assertEquals("1 year ago", age(365));
        assertEquals("2 years ago", age(730));
        assertEquals("", Formatter.formatPublishAt(RuntimeEnvironment.getApplication(), ""));
    }
}
