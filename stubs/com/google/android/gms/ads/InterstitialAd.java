// Stand-in for the Google Mobile Ads SDK's interstitial: loading marks it loaded at once, and
// showing it logs its ad unit id, as there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads at once here and show() only logs, whereas the SDK loads over the network and shows a
     * full-screen ad.
     */
    public void loadAd(AdRequest request) {
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "Interstitial shown for ad unit " + this.adUnitId);
    }
}
