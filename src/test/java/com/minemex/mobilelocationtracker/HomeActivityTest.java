/*
 * Checks that HomeActivity, opened with a place's coordinates, address and start time as extras,
 * shows it on the map as one titled marker and honours the map_type preference. It also checks the
 * custom info window: the default frame is kept and only its contents are replaced by a bold title
 * above a gray snippet.
 */
package com.minemex.mobilelocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void showsThePlaceAsTitledMarker() {
        // map_type is stored as a string; "2" is expected to give the satellite map.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("map_type", "2").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("latitude", 18.5).putExtra("longitude", 73.8)
                .putExtra("address", "FC Road").putExtra("Starttime", "01-01-2026 11:00:00");
        // setup runs create, start and resume, so the map and marker exist before the checks.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        GoogleMap map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(18.5, marker.getPosition().latitude, 1e-9);
        assertEquals(73.8, marker.getPosition().longitude, 1e-9);
        // The start time becomes the marker title and the address its snippet.
        assertEquals("01-01-2026 11:00:00", marker.getTitle());
        assertEquals("FC Road", marker.getSnippet());
        // The camera is expected to be centred on the place at zoom 17.
        assertEquals(17f, map.getCameraPosition().zoom, 0);
        assertEquals(18.5, map.getCameraPosition().target.latitude, 1e-9);

        // getInfoWindow returning null keeps the default window frame, and getInfoContents then
        // supplies what goes inside it.
        assertNull(map.getInfoWindowAdapter().getInfoWindow(marker));
        LinearLayout info = (LinearLayout) map.getInfoWindowAdapter().getInfoContents(marker);
        TextView title = (TextView) info.getChildAt(0);
        TextView snippet = (TextView) info.getChildAt(1);
        assertEquals("01-01-2026 11:00:00", title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals("FC Road", snippet.getText().toString());
        assertEquals(Color.GRAY, snippet.getCurrentTextColor());
    }
}
