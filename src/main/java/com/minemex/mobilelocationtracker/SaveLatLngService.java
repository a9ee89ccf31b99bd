/*
 * Handles one location fix per start: it reads the last known GPS fix, falls back to the network
 * provider, and hands the fix to saveLocation, which picks the table by whether a geocoded address
 * was had. Whatever happens to the fix, it then arms a one-shot RTC_WAKEUP alarm and stops, so
 * tracking goes on only as a chain of alarm-driven starts.
 */
package com.minemex.mobilelocationtracker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.SQLException;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stores where the user is now: online with an address as a saveaddress row (or a longer stay at
 * the last one), otherwise as a userhistory row for GetAddressService. Then it sets its next run
 * through AlarmReceiver after the time_interval preference and stops.
 */
public class SaveLatLngService extends Service {
    /**
     * Pattern for every stored time, day first with a 24-hour clock, e.g. 01-01-2026 10:00:00.
     */
    public static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // getLastKnownLocation returns a cached fix without requesting a new one, so the point may
        // be older than this run; with no fix from either provider nothing is saved.
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            try {
                saveLocation(location);
            } catch (SQLException e) {
                Log.e("test", "the location is not saved " + e);
            }
        }
        // The preference holds milliseconds as a string, default 60000 (one minute); with 300000
        // the next run comes five minutes from now.
        String timeInterval = PreferenceManager.getDefaultSharedPreferences(this).getString("time_interval", "60000");
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every run, so
        // each set replaces the previous alarm rather than adding another.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Long.parseLong(timeInterval), alarmIntent);
        // Stopping with this startId stops the service only if no later start has arrived;
        // START_NOT_STICKY keeps a killed service from being restarted, leaving the alarm to bring
        // it back.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void saveLocation(Location location) {
        String now = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date());
        String userId = new SavePreference(this).GetLoginUserId();
        // The geocoder is only asked when online; being offline and a failed lookup both give
        // null.
        String address = new ConnectionDetector(this).isConnectingToInternet()
                ? getAddress(location.getLatitude(), location.getLongitude()) : null;
        // No address: the raw point goes to userhistory so it can be geocoded later.
        if (address == null) {
            latlngbean bean = new latlngbean();
            bean.setLatitude(location.getLatitude());
            bean.setLongitude(location.getLongitude());
            bean.setUserId(userId);
            bean.setDateandtime(now);
            new Latlngtable().insert(this, bean);
            return;
        }
        SaveAddressTable addresstable = new SaveAddressTable();
        ArrayList<SaveAddressBean> last = addresstable.RetreiveLastValue(this);
        // Exact text comparison with the newest row: the same address means the stay goes on, so
        // only its endtime moves to now; e.g. two runs at MG Road leave one row whose endtime is
        // the second run's time.
        if (!last.isEmpty() && address.equals(last.get(0).getAddress())) {
            addresstable.UpdateEndTime(this, now, last.get(0).getDbId());
            return;
        }
        SaveAddressBean bean = new SaveAddressBean();
        bean.setAddress(address);
        bean.setLatitude(location.getLatitude());
        bean.setLongitude(location.getLongitude());
        bean.setUserId(userId);
        bean.setStarttime(now);
        // A new place starts with equal start and end times.
        bean.setEndtime(now);
        addresstable.insert(this, bean);
    }

    private String getAddress(double latitude, double longitude) {
        try {
            // Asks for at most one result.
            List<Address> addressList = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addressList == null || addressList.isEmpty()) {
                return null;
            }
            Address address = addressList.get(0);
            StringBuilder sb = new StringBuilder();
            // getMaxAddressLineIndex is -1 when there are no lines, so the loop then adds nothing.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(address.getAddressLine(i)).append("\n");
            }
            // Locality, postal code and country follow, each on its own line; e.g. line MG Road in
            // Pune, 411001, India gives "MG Road\nPune\n411001\nIndia", and this whole text is
            // what saveLocation compares.
            sb.append(address.getLocality()).append("\n");
            sb.append(address.getPostalCode()).append("\n");
            sb.append(address.getCountryName());
            return sb.toString();
        } catch (Exception e) {
            Log.e("test", "Unable connect to Geocoder" + e);
            return null;
        }
    }
}
