/*
 * Works through stored location rows, reverse-geocoding each one while the device is online and
 * deleting a row from Latlngtable after each successful lookup. onStartCommand copies every row
 * into four parallel lists, then GetAddress walks them from index count, recursing to the next
 * index after a success. Each lookup runs the platform Geocoder on a worker thread that the caller
 * joins, so the calling thread waits for every result in turn. The walk stops at the first failed
 * online check or lookup, leaving the remaining rows for a later start.
 */
package com.minemex.mobilelocationtracker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetAddressService extends Service {
    DatabaseHelper mDbhelper;
    Latlngtable latlngtable;
    SaveAddressTable addressTable;
    SaveAddressBean saveaddressbean;
    ArrayList<Double> Latitude, Longitude;
    ArrayList<String> DateAndTime;
    ArrayList<String> userids;
    ConnectionDetector detectConnection;
    SavePreference mPreference;
    String result;
    
    int count = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        Log.w("test", "Calling Get Address in on Create");
        super.onCreate();
        mDbhelper = new DatabaseHelper(this);
        latlngtable = new Latlngtable();
        Latitude = new ArrayList<Double>();
        Longitude = new ArrayList<Double>();
        DateAndTime = new ArrayList<String>();
        userids = new ArrayList<String>();
        detectConnection = new ConnectionDetector(this);
        addressTable = new SaveAddressTable();
        saveaddressbean = new SaveAddressBean();
        mPreference = new SavePreference(this);
    }


    /**
     * An empty table skips the walk; START_STICKY asks the system to recreate the service after it
     * is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (latlngtable.Count(this) != 0) {
            Log.w("test", "Calling Get Address in on startcommand");
            ArrayList<latlngbean> retreivelatlng = latlngtable.GetAllRecords(this);
            // The four lists are filled at the same index, so index i in each describes one
            // record. Each start command walks only the rows stored now.
            Latitude.clear();
            Longitude.clear();
            DateAndTime.clear();
            userids.clear();
            for (int i = 0; i < retreivelatlng.size(); i++) {
                double lat = retreivelatlng.get(i)
                        .getLatitude();
                double lng = retreivelatlng.get(i)
                        .getLongitude();
                String userid = retreivelatlng.get(i)
                        .getUserId();
                String dateandtime = retreivelatlng.get(i)
                        .getDateandtime();
                Latitude.add(lat);
                Longitude.add(lng);
                DateAndTime.add(dateandtime);
                userids.add(userid);
            }

            GetAddress(count);
        }
        return START_STICKY;
    }

    /**
     * The first call passes the count field, which stays 0 here, and recursion stops at the last
     * index; e.g. with three rows it visits 0, 1 and 2.
     */
    private void GetAddress(final int count) {
        final double latitude = Latitude.get(count);
        final double longitude = Longitude.get(count);
        String s = DateAndTime.get(count);
        String s1 = userids.get(count);

        if (detectConnection.isConnectingToInternet()) {
            String address = getAddressFromLocation(latitude, longitude, this);
            if (address != null) {
                // Only a non-null address counts as a success. deleterow removes the first row its
                // own query returns, not a row chosen by index, so it lines up with index count
                // only while both queries list rows in the same order.
                latlngtable.deleterow(this);
                if (count != Latitude.size() - 1) {
                    GetAddress(count + 1);
                }
            }
            
        }

    }


    public String getAddressFromLocation(final double latitude, final double longitude,
                                         final Context context) {

        // The thread writes the shared result field; join makes that write visible to the caller
        // before it is returned.
        Thread t = new Thread() {

            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());

                try {
                    List<Address> addressList = geocoder.getFromLocation(
                            latitude, longitude, 1);

                    // Address lines up to getMaxAddressLineIndex are joined with newlines, then
                    // locality, postal code and country; e.g. a max index of 1 gives two address
                    // lines followed by those three parts.
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i)).append("\n");
                        }
                        sb.append(address.getLocality()).append("\n");
                        sb.append(address.getPostalCode()).append("\n");
                        sb.append(address.getCountryName());
                        result = sb.toString();

                    }
                } catch (Exception e) {
                    Log.e("test", "Unable connect to Geocoder" + e);
                }
            }

        };
        // Cleared before start so a failed or empty lookup returns null rather than an earlier
        // address.
        result = null;
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; result is then whatever the thread has set so far,
            // possibly null.
            Thread.currentThread().interrupt();
        }
        return result;

    }


}
