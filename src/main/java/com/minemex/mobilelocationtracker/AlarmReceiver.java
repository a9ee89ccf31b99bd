/*
 * Drives the periodic location save: a boot broadcast reads the saved interval into timeInterval,
 * defaulting to "60000", and re-sends a broadcast addressed to this receiver, while every other
 * broadcast logs the time and starts SaveLatLngService.
 */
package com.minemex.mobilelocationtracker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {
    AlarmManager alarmMgr;
    PendingIntent alarmIntent;
    String timeInterval;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The boot path only re-broadcasts; the explicit intent carries no action, so on arrival
        // it falls into the else branch and starts the service.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            timeInterval = PreferenceManager.getDefaultSharedPreferences(context).getString("time_interval", "60000");
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent poundIntent = new Intent(context, AlarmReceiver.class);
            context.sendBroadcast(poundIntent);

        } else {
            Log.i("test", "the date is " + new Date().toString());
            Intent matchintent = new Intent(context, SaveLatLngService.class);
            context.startService(matchintent);
        }
    }

}
