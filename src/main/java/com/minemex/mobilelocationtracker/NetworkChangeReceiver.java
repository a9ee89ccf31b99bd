/*
 * Starts GetAddressService when a connectivity broadcast arrives and NetworkUtil reports Wi-Fi or
 * mobile data as enabled, so stored locations get geocoded once the device is back online.
 */
package com.minemex.mobilelocationtracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.i("test","Network Change Receiver is Called");

        String status = NetworkUtil.getConnectivityStatusString(context);
        Log.i("test", "Status is " + status);

        // Matches the two status strings exactly; any other status starts nothing.
        if (status.equals("Wifi enabled") || status.equals("Mobile data enabled")) {
            Log.i("test", "Network Change Broadcast recevier is calling");
            Intent matchintent = new Intent(context, GetAddressService.class);
            context.startService(matchintent);

        }

    }


}
