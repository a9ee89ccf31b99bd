/*
 * Wraps one private SharedPreferences file that holds login state, credentials, the last address,
 * the coordinates and a location-services flag. The constructor opens the file and one editor that
 * every save method reuses. Each save puts a single key and commits synchronously before
 * returning. Each getter supplies its own fallback when the key is absent, so callers can only
 * spot unset values by comparing them with those fallbacks.
 */
package com.minemex.mobilelocationtracker;

import android.content.Context;
import android.content.SharedPreferences;

public class SavePreference {
// Declaration of constant values and variables
	
	
	int PRIVATE_MODE = 0; 
	public static final String PREF_NAME = "SaveId"; 
	
	public static final String KEY_SAVE_VALUE = "id1";
	public static final String Login_Success = "login_success";
	public static final String Address = "address";
	public static final String Login_User_id = "User_id";
	public static final String Login_user_pwd = "user_pwd";
	public static final String Latitude = "latitude";
	public static final String Longitude = "longitude";
	public static final String location_services = "location_services";
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Context _context;	
	public SavePreference(Context context)
	{
		this._context = context;		
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// One editor is kept for the object's whole lifetime. Because every save commits straight
		// away, nothing is batched across calls.
		editor = pref.edit();		
	}	

		public void saveId(int Id) 
			{
				// save id in Preferences
				editor.putInt(KEY_SAVE_VALUE, Id); // Storing int id		
				editor.commit(); // commit changes		
			}	
	/*
	 * This method is used to save the login success in preference and get the status from preference
	 */
	public void SaveLoginSuccess(boolean login)
	{
		editor.putBoolean(Login_Success, login);// Storing loginsuccess  - true/false		
		editor.commit(); // commit changes		
	}
	public boolean GetLoginSuccess()
	{
		return pref.getBoolean(Login_Success, false);
	}
	/*
	 * This method is used to save Addrss in preference
	 */
	public void SaveAddress(String address)
	{
		editor.putString(Address,address);// Storing public address		
		editor.commit(); // commit changes
	}
	public String GetAddress()
	{
		// Returns "no_address" until SaveAddress has been called, so callers must test for that
		// string rather than for null.
		return pref.getString(Address, "no_address");
	}
	/*
	 * This method is used to stroe and get the Login User Id stored in preferences 
	 */
	public void SaveLoginUserId(String userId)
	{
		editor.putString(Login_User_id,userId);// Storing login user id		
		editor.commit(); // commit changes
	}
	public String GetLoginUserId()
	{
		// Falls back to the literal "userid" when no login has been saved, so an unset id looks
		// like an ordinary string.
		return pref.getString(Login_User_id,"userid");
	}
	/*
	 * This method is used to stroe and get the Login_user_pwd stored in preferences
	 */
	public void SavePassword(String password)
	{
		editor.putString(Login_user_pwd,password);// Storing login user pwd	
		editor.commit(); // commit changes
	}
	public String GetPassword()
	{
		return pref.getString(Login_user_pwd,"no_pwd");
	}
	public void SaveLatitude(String latitude)
	{
		editor.putString(Latitude,latitude);// Storing latitude		
		editor.commit(); // commit changes
	}
	/**
	 * Coordinates are stored as strings. Before any save both getters return "0.0", which parses
	 * to 0.0 for a caller that converts it.
	 */
	public String GetLatitude()
	{
		return pref.getString(Latitude,"0.0");
	}

	public void SaveLongitude(String longitude)
	{
		editor.putString(Longitude, longitude);// Storing public Longitude		
		editor.commit(); // commit changes
	}
	public String GetLongitude()
	{
		return pref.getString(Longitude, "0.0");
	}
	public void SaveLocationService(boolean val)
	{
		editor.putBoolean(location_services, val);// Storing location services flag		
		editor.commit(); // commit changes
	}
	public boolean GetLocationSevice()
	{
		// Defaults to true, so location services count as enabled until SaveLocationService(false)
		// is stored.
		return pref.getBoolean(location_services, true);
	}
}
