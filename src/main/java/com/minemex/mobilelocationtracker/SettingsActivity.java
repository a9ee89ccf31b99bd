/*
 * Shows the preference screen for the tracking interval and the map type, with a banner ad and a
 * full-screen ad loaded when the screen opens. Each list preference's summary mirrors its chosen
 * entry: it is set once in onCreate and again from onSharedPreferenceChanged. The change listener
 * is registered in onResume and removed in onPause, so summaries update live only while the screen
 * is in the foreground.
 */
package com.minemex.mobilelocationtracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

public class SettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	
	StartAppAd startAppAd ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.AppTheme);
		setContentView(R.layout.settings);
		// The preferences are shown inside the settings layout set just above, which also holds
		// the banner adView looked up next.
		addPreferencesFromResource(R.xml.settings_preference);
		AdView adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);

	     
		PreferenceManager
				.getDefaultSharedPreferences(this);
		
		ListPreference listpref = (ListPreference)findPreference("time_interval");
		// getEntry gives the label of the stored value, or null when no value matches an entry, in
		// which case the summary is blank.
		listpref.setSummary(listpref.getEntry());
		
		ListPreference listpref1 = (ListPreference)findPreference("map_type");
		listpref1.setSummary(listpref1.getEntry());
		
		startAppAd = new StartAppAd(this);
		// The full-screen ad is shown as soon as it arrives. A failed load is ignored and the
		// screen stays usable.
		startAppAd.loadAd(new AdEventListener(){

			@Override
			public void onReceiveAd(Ad arg0) {
				System.out.println("Ad received");
				startAppAd.showAd();
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0) {

			}
			
		});
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		startAppAd.onPause();
		getPreferenceScreen().getSharedPreferences()
		.unregisterOnSharedPreferenceChangeListener(this);
		SharedPreferences prf = PreferenceManager
				.getDefaultSharedPreferences(this);
		
        // The fallbacks "60000" and "0" apply only when the user never chose a value. These reads
        // only feed the log line.
        String timeInterval = prf.getString("time_interval", "60000");
        String mapType = prf.getString("map_type", "0");
        
        Log.i("test", "The interval and map type in Settings Activity is "+timeInterval+" "+mapType);
  
		
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		startAppAd.onResume();
	getPreferenceScreen().getSharedPreferences()
		.registerOnSharedPreferenceChangeListener(this);
				
	}
	/**
	 * Called for any key in the default preferences, but only the two list keys refresh their
	 * summaries. findPreference must return a ListPreference for the cast to succeed.
	 */
	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key)
	{
       Log.i("test","calling on shard prefernce");
		if (key.equals("time_interval")) {
			Preference pref = findPreference(key);
			Log.i("test","cmg in timeinterval");
									 
			ListPreference listPref = (ListPreference) pref;
			 listPref.setSummary(listPref.getEntry());
		}
		if (key.equals("map_type")) {
			Preference pref = findPreference(key);
			Log.i("test","cmg in maptype");
			ListPreference listPref = (ListPreference) pref;
			listPref.setSummary(listPref.getEntry());
		}

	}
	
	
}
