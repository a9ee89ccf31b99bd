/*
 * Lists saved visits with the newest first and opens HomeActivity for the one tapped. onCreate
 * starts SaveLatLngService and TimeService, loads a banner and a full-screen ad, and may show a
 * rating prompt. It then reads every row from SaveAddressTable, reverses the list and binds it to
 * HistoryAdapter. The same retreiveDetails list backs both the adapter and the click handler, so
 * list positions map straight to beans. onResume and onPause pass lifecycle events to the
 * full-screen ad object.
 */
package com.minemex.mobilelocationtracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.Collections;

public class UserHistoryActivity extends Activity 
{
	ListView lv;
    SaveAddressTable addresstable;
    HistoryAdapter adapter;
    ArrayList<String> addresses;
    Latlngtable latlngtable; 
    String result;
    ArrayList<SaveAddressBean> retreiveDetails;
    ImageView title;
    ConnectionDetector detect_connection;
	com.minemex.mobilelocationtracker.ads.SavePreference mPreference1;
	Dialog raterequest;
	private StartAppAd startAppAd ;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userhistory);  
		// Calling startService on a service that is already running only delivers another start
		// command, so reopening this screen does not create a second copy.
		startService(new Intent(this, SaveLatLngService.class));
		startService(new Intent(this, TimeService.class));
		lv = (ListView)findViewById(R.id.listView1);
		addresstable = new SaveAddressTable();
		detect_connection = new ConnectionDetector(this);
		AdView adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    startAppAd = new StartAppAd(this);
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
	    mPreference1 = new com.minemex.mobilelocationtracker.ads.SavePreference(this);
	    // The prompt appears only when a connection is available and
	    // mPreference1.getRatingRequest() returns true.
	    if(detect_connection.isConnectingToInternet()&&mPreference1.getRatingRequest())
	    		{
	    	raterequest = new Dialog(this);
			raterequest.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			raterequest.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			raterequest.setContentView(R.layout.alert);
			ImageView rate = (ImageView) raterequest.findViewById(R.id.imageView2);
			ImageView cancel = (ImageView) raterequest.findViewById(R.id.imageView3);
			rate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.minemex.mobilelocationtracker"));
					startActivity(browserIntent);
					// The flag is cleared only after the store page has been opened. Dismissing
					// with cancel leaves it set, so the prompt returns the next time this screen
					// is created.
					mPreference1.SaveRatingRequest(false);
					raterequest.dismiss();
					
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					raterequest.dismiss();
				}
			});
			// Because the dialog is not cancelable, the back key cannot dismiss it, and the two
			// images are the only way out.
			raterequest.setCancelable(false);
			raterequest.show();
	    		}
		// Count is checked first so that an empty table shows a toast instead of an empty list.
		if(addresstable.Count(this)!=0)
		{
			retreiveDetails = addresstable.GetAllRecords(this);
		    // Reverses the list in place so the row the query returned last appears at the top.
		    // The click handler indexes the same reversed list, which keeps positions aligned.
		    Collections.reverse(retreiveDetails);
			adapter= new HistoryAdapter(UserHistoryActivity.this, R.layout.single_list,retreiveDetails);
			lv.setAdapter(adapter);
		  
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id)
               {
            	  // Passes the coordinates as double extras together with the address and start
            	  // time. The end time and the row id are not sent.
            	  Intent i = new Intent(UserHistoryActivity.this,HomeActivity.class);
            	  i.putExtra("latitude",retreiveDetails.get(position).getLatitude());
            	  i.putExtra("longitude",retreiveDetails.get(position).getLongitude());
            	  i.putExtra("address",retreiveDetails.get(position).getAddress());
            	  i.putExtra("Starttime",retreiveDetails.get(position).getStarttime());
            	  startActivity(i);
            	 
              }
              
			});

		}
	   else
		{
			Toast.makeText(UserHistoryActivity.this, "No records Found", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		 startAppAd.onResume();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	
}
