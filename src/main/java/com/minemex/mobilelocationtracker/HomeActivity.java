/*
 * Shows one location on a map: the starting intent supplies latitude, longitude, address and a
 * start time, which become a marker with a custom info window. Before that it loads a banner ad
 * and an interstitial that shows itself once loaded. initializeMap must run before the marker
 * code, since it sets googleMap and applies the map type chosen in preferences.
 */
package com.minemex.mobilelocationtracker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class HomeActivity extends Activity {
    
    String startTime;
    TextView txtOutputLat, txtOutputLon;
    private GoogleMap googleMap;
    InterstitialAd mInterstitial;
    String address;
    PolygonOptions polygonOptions;
    private ArrayList<LatLng> arrayPoints = null;
    private GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    private LocationRequest mLocationRequest;
    MarkerOptions marker;
    Double lat, lng;
    String MapType;
    SaveAddressTable addresstable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);


        // A missing extra reads as 0, which the check below treats as no location.
        lat = getIntent().getDoubleExtra("latitude", 0);
        lng = getIntent().getDoubleExtra("longitude", 0);
        address = getIntent().getStringExtra("address");
        startTime = getIntent().getStringExtra("Starttime");


        // This local shadows the field of the same name, and the anonymous listener below calls
        // isLoaded and show on this local.
        InterstitialAd mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the interstitial as soon as its load completes; a failed load is ignored.
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
            }


            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }
        });

        AdRequest adr = new AdRequest.Builder().build();
        mInterstitial.loadAd(adr);

        // A failure during map setup is only printed and googleMap may stay null; the null check
        // below then skips the marker.
        try {
            initializeMap();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Draws only when the map exists and both coordinates are non-zero; e.g. latitude 0 with
        // longitude 77 draws nothing.
        if (googleMap != null && lat != null && lng != null && lat != 0 & lng != 0) {
            marker = new MarkerOptions().position(new LatLng(lat, lng))
                    .title(startTime).snippet(address);
            googleMap.addMarker(marker);
            // Centres on the marker at zoom 17 with an animated move.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(lat, lng)).zoom(17).build();
            googleMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));

            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                // Returning null from getInfoWindow keeps the default window frame and lets
                // getInfoContents supply what goes inside.
                @Override
                public View getInfoWindow(Marker args1) {
                    return null;
                }

                // Builds a vertical layout of a bold, centred black title over a grey snippet; the
                // text comes from the marker field, not the clicked marker, which agree while only
                // one marker is added.
                @Override
                public View getInfoContents(Marker clicked) {
                    LinearLayout info = new LinearLayout(HomeActivity.this);
                    info.setOrientation(LinearLayout.VERTICAL);

                    TextView title = new TextView(HomeActivity.this);
                    title.setTextColor(Color.BLACK);
                    title.setGravity(Gravity.CENTER);
                    title.setTypeface(null, Typeface.BOLD);
                    title.setText(HomeActivity.this.marker.getTitle());

                    TextView snippet = new TextView(HomeActivity.this);
                    snippet.setTextColor(Color.GRAY);
                    snippet.setText(HomeActivity.this.marker.getSnippet());

                    info.addView(title);
                    info.addView(snippet);

                    return info;
                }
            });
        }


    }

   

  
    private void initializeMap() {
        // getMap can return null when the map is not ready; a toast is then shown and googleMap
        // stays null.
        MapFragment mf = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        googleMap = mf.getMap();
        if (googleMap == null) {
            Toast.makeText(getApplicationContext(),
                    "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
            return;
        }
        // Preference map_type defaults to "0"; values 0 to 3 pick normal, hybrid, satellite and
        // terrain, and any other value leaves the map's default type.
        MapType = PreferenceManager.getDefaultSharedPreferences(
                this).getString("map_type", "0");

        switch (MapType) {
            case "0":
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case "1":
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case "2":
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case "3":
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
        }
    }

}
