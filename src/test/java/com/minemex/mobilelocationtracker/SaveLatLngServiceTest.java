/*
 * Robolectric tests of SaveLatLngService and the tables it writes: an online run geocodes and
 * stores or extends a place, an offline run keeps the raw point, boot starts the service, and the
 * tables keep their row rules. setUp gives the GPS provider a last known fix at 18.52, 73.85, and
 * ShadowAddressGeocoder decides which address each run sees.
 */
package com.minemex.mobilelocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressGeocoder.class)
public class SaveLatLngServiceTest {
    Application app;
    SaveAddressTable addresstable = new SaveAddressTable();
    Latlngtable latlngtable = new Latlngtable();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.52);
        location.setLongitude(73.85);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private void run() {
        // Each run builds a new service, so only the database and preferences carry over between
        // runs.
        Robolectric.buildService(SaveLatLngService.class).create().startCommand(0, 1);
    }

    /**
     * Also used by other tests; start and end are equal, as the service stores a new place.
     */
    static SaveAddressBean place(String address, String time) {
        SaveAddressBean bean = new SaveAddressBean();
        bean.setAddress(address);
        bean.setUserId("userid");
        bean.setStarttime(time);
        bean.setEndtime(time);
        return bean;
    }

    /**
     * Used by GetAddressServiceTest too: a point at the setUp fix where only the time varies.
     */
    static latlngbean point(String time) {
        latlngbean bean = new latlngbean();
        bean.setLatitude(18.52);
        bean.setLongitude(73.85);
        bean.setUserId("userid");
        bean.setDateandtime(time);
        return bean;
    }

    @Test
    public void onlineRunsStoreOrExtendPlacesAndSetNextAlarm() {
        // Five minutes, so the alarm checked at the end should fall in the 10 seconds just before
        // 300000 ms from now.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_interval", "300000").commit();
        ShadowAddressGeocoder.answer("MG Road");
        run();
        ArrayList<SaveAddressBean> rows = addresstable.GetAllRecords(app);
        assertEquals(1, rows.size());
        String home = rows.get(0).getAddress();
        // The stored address is the line, locality, postal code and country joined by newlines.
        assertEquals("MG Road\nPune\n411001\nIndia", home);
        assertEquals(rows.get(0).getStarttime(), rows.get(0).getEndtime());
        assertEquals(18.52, rows.get(0).getLatitude(), 1e-9);

        // Moves the endtime of row id 1 back to a known value, so the next run at the same address
        // can be seen to move it again.
        addresstable.UpdateEndTime(app, "01-01-2026 10:00:00", "1");
        run();
        rows = addresstable.GetAllRecords(app);
        assertEquals(1, rows.size());
        // Same address: still one row, and its endtime has changed.
        assertNotEquals("01-01-2026 10:00:00", rows.get(0).getEndtime());
        assertEquals(home, rows.get(0).getAddress());

        // A different address adds a second row, expected second in GetAllRecords.
        ShadowAddressGeocoder.answer("FC Road");
        run();
        rows = addresstable.GetAllRecords(app);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).getAddress().startsWith("FC Road"));
        // Online runs that found an address never write userhistory.
        assertEquals(0, latlngtable.Count(app));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The 10-second margin allows for the time passed since the last run set the alarm.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("alarm " + ahead + " ms ahead", ahead > 290000 && ahead <= 300000);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void offlineRunStoresPointForLater() {
        // No active network makes ConnectionDetector report offline, so the geocoder's answer is
        // never used.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowAddressGeocoder.answer("MG Road");
        run();
        assertEquals(1, latlngtable.Count(app));
        assertEquals(0, addresstable.Count(app));
    }

    @Test
    public void bootStartsTracking() {
        // BOOT_COMPLETED is expected to start tracking through a receiver registered in the
        // manifest.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SaveLatLngService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tableRules() {
        latlngtable.insert(app, point("01-01-2026 10:00:00"));
        try {
            // userhistory holds each dateandtime once, so the same time again throws a constraint
            // error.
            latlngtable.insert(app, point("01-01-2026 10:00:00"));
            fail("userhistory took a second row with the same dateandtime");
        } catch (SQLiteConstraintException expected) {
        }
        OfflineTable offline = new OfflineTable();
        offline.insert(app, point("01-01-2026 10:00:00"));
        // OfflineTable, unlike userhistory, accepts duplicate points, and deletefirstrow removes
        // just one.
        offline.insert(app, point("01-01-2026 10:00:00"));
        assertEquals(2, offline.Count(app));
        offline.deletefirstrow(app);
        assertEquals(1, offline.Count(app));

        addresstable.insert(app, place("A", "01-01-2026 10:00:00"));
        addresstable.insert(app, place("B", "01-01-2026 11:00:00"));
        addresstable.insert(app, place("C", "01-01-2026 12:00:00"));
        // RetreiveLastValue returns the newest row first, the row the service compares a fresh
        // address against.
        assertEquals("C", addresstable.RetreiveLastValue(app).get(0).getAddress());
        // deleterow removes a single row, leaving two of three.
        addresstable.deleterow(app);
        assertEquals(2, addresstable.Count(app));
        addresstable.deleteAllRecords(app);
        assertEquals(0, addresstable.Count(app));
        // An empty table gives an empty list, not null, which the service's isEmpty check relies
        // on.
        assertTrue(addresstable.RetreiveLastValue(app).isEmpty());
    }
}
