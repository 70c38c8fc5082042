/*
 * Checks that PrefrenceValue's five settings round-trip through a real context. The first reads
 * show each default; then every value is saved and read back.
 */
package com.utils;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Each setting reads its default until saved, then the saved value. */
@RunWith(RobolectricTestRunner.class)
public class PrefrenceValueTest
{
    @Test
    public void settingsKeepTheirDefaultsUntilSaved() {
        // create() alone is enough, since the preferences only need a Context.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PrefrenceValue prefs = new PrefrenceValue();
        // Sound defaults to the string "1"; level, end-exam, start time and interval all default
        // to 0.
        assertEquals("1", prefs.getsoundvalue(activity));
        assertEquals(0, prefs.getlevel2(activity));
        assertEquals(0, prefs.getEndExamValue(activity));
        assertEquals(0, PrefrenceValue.getStartTime(activity));
        assertEquals(0, PrefrenceValue.getInterval(activity));

        prefs.savesoundvalue(activity, "0");
        prefs.savelevel2(activity, 3);
        prefs.saveEndExamValue(activity, 1);
        // 1700000000000 is above the int maximum of 2147483647, so this shows the start time is
        // kept as a full long.
        PrefrenceValue.saveStartTime(activity, 1700000000000L);
        PrefrenceValue.saveInterval(activity, 60000L);
        assertEquals("0", prefs.getsoundvalue(activity));
        assertEquals(3, prefs.getlevel2(activity));
        assertEquals(1, prefs.getEndExamValue(activity));
        // Reading through the application context what was saved through the activity shows the
        // static settings do not depend on which context is passed.
        assertEquals(1700000000000L, PrefrenceValue.getStartTime(activity.getApplicationContext()));
        assertEquals(60000L, PrefrenceValue.getInterval(activity.getApplicationContext()));
    }
}
