/*
 * Robolectric tests for the screen that LauncherTest.launch() opens. Rows saved through
 * SaveAddressTable must be listed newest start first, and tapping a row must open HomeActivity
 * with that row's coordinates, address and start time as extras. An empty table must show a toast
 * instead. While a network is active, a rating dialog must appear on each launch until imageView2
 * sends the user on with a VIEW intent. With no active network, the dialog must not appear.
 */
package com.minemex.mobilelocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserHistoryActivityTest {
    /**
     * Read once per test instance. Robolectric gives each test a fresh application, so rows and
     * network state set in one test do not carry into another.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsPlacesNewestFirstAndOpensTheTappedOne() throws Exception {
        SaveAddressBean older = SaveLatLngServiceTest.place("MG Road", "01-01-2026 10:00:00");
        SaveAddressBean newer = SaveLatLngServiceTest.place("FC Road", "01-01-2026 11:00:00");
        // Only the newer place gets coordinates and an end time, because only row 0 is checked and
        // tapped below. 18.5 and 73.8 must then come back as the intent extras.
        newer.setLatitude(18.5);
        newer.setLongitude(73.8);
        newer.setEndtime("01-01-2026 11:30:00");
        new SaveAddressTable().insert(app, older);
        new SaveAddressTable().insert(app, newer);

        ListView list = LauncherTest.launch().findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // Builds row 0 through the adapter with no recycled view, so its bound text can be read
        // without laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("FC Road", ((TextView) row.findViewById(R.id.address)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.starttime)).getText().toString().contains("11:00:00"));
        assertTrue(((TextView) row.findViewById(R.id.endtime)).getText().toString().contains("11:30:00"));
        assertEquals("MG Road", ((SaveAddressBean) list.getAdapter().getItem(1)).getAddress());

        list.performItemClick(row, 0, 0);
        // Robolectric records started activities instead of running them, so the intent can be
        // read back here.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        // Missing extras default to 0 here, so an absent latitude fails too. The 1e-9 delta allows
        // for double rounding.
        assertEquals(18.5, opened.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(73.8, opened.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("FC Road", opened.getStringExtra("address"));
        // The key is Starttime with a capital S, and it carries the stored start string unchanged.
        assertEquals("01-01-2026 11:00:00", opened.getStringExtra("Starttime"));
    }

    @Test
    public void noPlacesShowsToast() throws Exception {
        LauncherTest.launch();
        assertEquals("No records Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingIsOfferedOnlineUntilRated() throws Exception {
        // Robolectric reports an active network by default, so this launch counts as online.
        LauncherTest.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping imageView3 closes the dialog without starting anything, and the next launch
        // offers it again.
        dialog.findViewById(R.id.imageView3).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        LauncherTest.launch();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        again.findViewById(R.id.imageView2).performClick();
        assertFalse(again.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.minemex.mobilelocationtracker", store.getData().getQueryParameter("id"));

        // The latest dialog is still the second one, which shows that after imageView2 a launch
        // creates no new dialog.
        LauncherTest.launch();
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingIsNotOfferedOffline() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LauncherTest.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
