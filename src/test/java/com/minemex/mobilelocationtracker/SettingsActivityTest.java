/*
 * Checks that the app's settings screen is what the system opens for
 * ACTION_APPLICATION_PREFERENCES, that its two lists show the current choice as summary, and that
 * a choice is written to the default shared preferences, where SaveLatLngService and HomeActivity
 * read it.
 */
package com.minemex.mobilelocationtracker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void appSettingsShowAndStoreIntervalAndMapType() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving within the app's own package shows the manifest registers SettingsActivity for
        // this action.
        Intent intent = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(SettingsActivity.class.getName(), info.activityInfo.name);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        ListPreference interval = (ListPreference) activity.findPreference("time_interval");
        ListPreference mapType = (ListPreference) activity.findPreference("map_type");
        // With nothing stored the summaries show the defaults: one minute and the normal map.
        assertEquals("1 minute", interval.getSummary().toString());
        assertEquals("Normal", mapType.getSummary().toString());

        // Values are strings: 900000 ms is 15 minutes, and map type 3 is terrain.
        interval.setValue("900000");
        mapType.setValue("3");
        assertEquals("15 minutes", interval.getSummary().toString());
        assertEquals("Terrain", mapType.getSummary().toString());
        assertEquals("900000", PreferenceManager.getDefaultSharedPreferences(app).getString("time_interval", null));
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(app).getString("map_type", null));
    }
}
