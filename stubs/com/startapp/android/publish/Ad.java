// Stand-in for the StartApp ad, an ad service not rebuilt here.
package com.startapp.android.publish;

public class Ad {
}
