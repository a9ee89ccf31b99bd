/*
 * Robolectric tests of GetAddressService, which geocodes the points stored in userhistory and
 * removes them, and of the connectivity broadcast that starts it. Each test begins with two stored
 * points at the same coordinates. The static ShadowAddressGeocoder decides whether a lookup finds
 * an address, and the shadowed ConnectivityManager decides whether the device counts as online.
 */
package com.minemex.mobilelocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressGeocoder.class)
public class GetAddressServiceTest {
    /**
     * Robolectric gives each test a fresh application, so the two points from setUp are the only
     * rows at the start.
     */
    Application app = RuntimeEnvironment.getApplication();
    Latlngtable latlngtable = new Latlngtable();
    ShadowConnectivityManager connectivity;

    @Before
    public void setUp() {
        connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        latlngtable.insert(app, SaveLatLngServiceTest.point("01-01-2026 10:00:00"));
        latlngtable.insert(app, SaveLatLngServiceTest.point("01-01-2026 10:01:00"));
    }

    private void connect(int type) {
        // Sets a connected active network of the given type, which both ConnectionDetector and
        // NetworkUtil read.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Sends the connectivity broadcast and gives the service it started, or null. */
    private Intent broadcast() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it is idled before asking which service
        // was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    private void runService() {
        Robolectric.buildService(GetAddressService.class).create().startCommand(0, 1);
    }

    @Test
    public void laterStartLooksUpOnlyTheNewPoint() {
        // One controller started twice, to check what a second start does with a point added after
        // the first.
        ServiceController<GetAddressService> service = Robolectric.buildService(GetAddressService.class).create();
        ShadowAddressGeocoder.answer("MG Road");
        service.startCommand(0, 1);
        assertEquals(0, latlngtable.Count(app));

        latlngbean far = SaveLatLngServiceTest.point("01-01-2026 10:02:00");
        far.setLatitude(19.0);
        latlngtable.insert(app, far);
        // The geocoder now answers only at latitude 18.52, so the new point at 19.0 gets no
        // address and stays as the one row left.
        ShadowAddressGeocoder.at = 18.52;
        service.startCommand(0, 2);
        assertEquals(1, latlngtable.Count(app));
    }

    @Test
    public void wifiReturnGeocodesAndRemovesStoredPoints() {
        connect(ConnectivityManager.TYPE_WIFI);
        // A connected Wi-Fi network makes the broadcast start GetAddressService.
        assertEquals(GetAddressService.class.getName(), broadcast().getComponent().getClassName());
        ShadowAddressGeocoder.answer("MG Road");
        runService();
        assertEquals(0, latlngtable.Count(app));
    }

    @Test
    public void pointsStayOfflineOrWithoutAddress() {
        // With no address the points stay; then with an address but no active network they stay
        // too, so removal needs both.
        ShadowAddressGeocoder.answer(null);
        runService();
        assertEquals(2, latlngtable.Count(app));

        ShadowAddressGeocoder.answer("MG Road");
        connectivity.setActiveNetworkInfo(null);
        runService();
        assertEquals(2, latlngtable.Count(app));
    }

    @Test
    public void connectivityStatus() {
        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals("Wifi enabled", NetworkUtil.getConnectivityStatusString(app));
        connect(ConnectivityManager.TYPE_MOBILE);
        assertEquals("Mobile data enabled", NetworkUtil.getConnectivityStatusString(app));
        // Mobile data counts as online for the receiver as well.
        assertEquals(GetAddressService.class.getName(), broadcast().getComponent().getClassName());
        connectivity.setActiveNetworkInfo(null);
        assertEquals("Not connected to Internet", NetworkUtil.getConnectivityStatusString(app));
        // With no active network the broadcast starts no service.
        assertNull(broadcast());
    }
}
