/*
 * Runs a background timer that starts immediately and then fires once a day. Each run checks a
 * remote switch and, when the switch reads "on", downloads a JSON list of promoted apps with their
 * icon and background images and stores each one as an Employee row through DBhelper. onCreate
 * schedules TimeDisplayTimerTask on mTimer; the task runs on the timer's own thread, which keeps
 * the network and bitmap work off the main thread. onDestroy cancels the timer. onBind returns
 * null, so the service can only be started, not bound.
 */
package com.minemex.mobilelocationtracker;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeService extends Service {
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one day between runs.
	 */
	public static final long NOTIFY_INTERVAL = 1000 * 60 * 60 * 24;
	public static final long NOTIFY_INTERVAL1 = 1000 * 15;
	// timer handling
	private Handler mHandler = new Handler();
	private Timer mTimer = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		if (mTimer != null) {
			mTimer.cancel();
		} else {
			mTimer = new Timer();

		}
		// A delay of 0 runs the first check at once; later runs follow every NOTIFY_INTERVAL.
		mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 0,
				NOTIFY_INTERVAL);

	}

	@Override
	public void onDestroy() {
		mTimer.cancel();
		super.onDestroy();
	}

	class TimeDisplayTimerTask extends TimerTask {
		private DBhelper DbHelper;
		@Override
		public void run() {
			try {

				String strurl = "http://adfeed.example/add/mainswitch.php";
				String data = ConnectionUtil.getData(strurl);
				data = data.trim();
				// Work continues only when the trimmed body equals "on" in any letter case.
				// Anything else ends this run until the next day.
				if (data != null) {
					if (data.equalsIgnoreCase("on")) {

						DbHelper = new DBhelper(getApplicationContext());
						try {

							String url = "http://adfeed.example/add/details.txt";
							String respMsg = ConnectionUtil.getData(url);
							if (respMsg != null) {
								respMsg = respMsg.trim();
								JSONObject json = new JSONObject(respMsg);
								// The response must be a JSON object with a "data" array whose
								// entries each carry name, disc, package and size strings. A
								// missing key throws a JSONException, which the outer catch logs
								// after the finally block runs.
								JSONArray jarray = json.getJSONArray("data");

								// install is fetched once and shared by every row. A null result
								// is stored as an empty string.
								String install = ConnectionUtil
										.getData("http://adfeed.example/add/switch.php");
								DbHelper.open();
								for (int i = 0; i < jarray.length(); i++) {
									// Image file names come from the entry's position plus one, so
									// entry 0 uses 1.png and 1_bg.png.
									Bitmap b = this
											.getImage("http://adfeed.example/add/"
													+ (i + 1) + ".png", 512, 512);

									Bitmap bg = this
											.getImage("http://adfeed.example/add/"
													+ (i + 1) + "_bg.png", 800,
													600);
									if (install == null) {
										install = "";
									}
									Employee employee_One = new Employee(
											b,
											bg,
											jarray.getJSONObject(i).getString(
													"name"),
											jarray.getJSONObject(i).getString(
													"disc"),
											jarray.getJSONObject(i).getString(
													"package"),
											install, jarray.getJSONObject(i)
													.getString("size"));

									DbHelper.insertEmpDetails(employee_One);
								}

							}
						} catch (CustomException e) {
							Log.w("exception", e.getMessage());
						} finally {
							// finally closes the database even when building or inserting a row
							// throws partway through the loop.
							DbHelper.close();
						}

						mHandler.post(new Runnable() {
							@Override
							public void run() {

							}

						});

					}
				}
			} catch (final Exception e) {
				Log.e("TimeService", e.toString());
			}
		}

		/**
		 * Decodes in two passes over two connections: the first uses inJustDecodeBounds to read
		 * only the size, the second does the real decode. If either side exceeds the desired size
		 * the sample becomes 2, so a 1024x768 icon checked against 512x512 decodes at 512x384.
		 * Otherwise the sample stays 0, which BitmapFactory treats as 1 (full size). Any exception
		 * is logged and null is returned, because the bounds-only pass never yields a bitmap.
		 */
		private Bitmap getImage(String imageUrl, int desiredWidth,
				int desiredHeight) {
			Bitmap image = null;
			int inSampleSize = 0;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inSampleSize = inSampleSize;
			try {

				URL url = new URL(imageUrl);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				image = BitmapFactory.decodeStream(conn.getInputStream(), null,
						options);
				conn.disconnect();

				int imageWidth = options.outWidth;
				int imageHeight = options.outHeight;
				if (imageWidth > desiredWidth || imageHeight > desiredHeight) {

					inSampleSize = inSampleSize + 2;

				}
				options.inSampleSize = inSampleSize;
				options.inJustDecodeBounds = false;
				conn = (HttpURLConnection) url.openConnection();
				image = BitmapFactory.decodeStream(conn.getInputStream(),
						null, options);
				conn.disconnect();

			} catch (Exception e) {
				
				Log.e("getImage", e.toString());
			}
			return image;
		}

		private String getDateTime() {
			SimpleDateFormat sdf = new SimpleDateFormat(
					"[yyyy/MM/dd - HH:mm:ss]");
			Date date = new Date();
			return sdf.format(date);
		}

	}
}
