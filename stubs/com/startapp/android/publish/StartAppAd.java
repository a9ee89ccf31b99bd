// Stand-in for the StartApp interstitial, an ad service not rebuilt here: a load tells its listener
// that no ad came, and none is ever shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /**
     * Calls back at once, inside loadAd, unlike a real network load.
     */
    public void loadAd(AdEventListener listener) {
        listener.onFailedToReceiveAd(this);
    }

    public boolean showAd() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
