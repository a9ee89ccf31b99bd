/*
 * Declares an activity that adds no behaviour and overrides nothing.
 */
package com.minemex.mobilelocationtracker;

import android.app.Activity;

public class MainActivity extends Activity {
}
