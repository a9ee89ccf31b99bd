/*
 * Wraps the private RatePref preferences file to hold one flag.
 */
package com.minemex.mobilelocationtracker.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the user is still to be asked to rate the app.
 */
public class SavePreference {
	public static final String PREF_NAME = "RatePref";
	public static final String Rating_Request = "rating_request";
	SharedPreferences pref;

	public SavePreference(Context context)
	{
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public void SaveRatingRequest(boolean request)
	{
		// commit writes synchronously and blocks until the file is saved.
		pref.edit().putBoolean(Rating_Request, request).commit();
	}

	public boolean getRatingRequest()
	{
		// Defaults to true, so a user never asked is still to be asked.
		return pref.getBoolean(Rating_Request, true);
	}
}
