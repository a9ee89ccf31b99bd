/*
 * Replaces Geocoder.getFromLocation in the tests that list it in @Config, answering from static
 * fields that answer() and at set, so every Geocoder instance sees the same answer.
 */
package com.minemex.mobilelocationtracker;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host's geocoder for every Geocoder the app creates: Robolectric's ShadowGeocoder keeps its answer per
 * instance, and the app makes a new one for each lookup.
 */
@Implements(Geocoder.class)
public class ShadowAddressGeocoder {
    static List<Address> answer = new ArrayList<Address>();
    /** When set, only lookups at this latitude get the answer. */
    static Double at;

    /** The next lookups give one address with this line, or none for null. */
    static void answer(String line) {
        answer = new ArrayList<Address>();
        // Clears any latitude filter, so a new answer applies everywhere.
        at = null;
        if (line != null) {
            // Each answer has one line plus Pune, 411001 and India, so SaveLatLngService builds
            // e.g. "MG Road\nPune\n411001\nIndia".
            Address address = new Address(Locale.US);
            address.setAddressLine(0, line);
            address.setLocality("Pune");
            address.setPostalCode("411001");
            address.setCountryName("India");
            answer.add(address);
        }
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // at == latitude unboxes at and compares exactly, so 18.52 matches only that same double;
        // other latitudes get an empty list, as a failed lookup would.
        return at == null || at == latitude ? answer : new ArrayList<Address>();
    }
}
