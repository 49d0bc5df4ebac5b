/*
 * Stand-in for Google's ad service, which can't be had here: an ad loads at once, and show() logs
 * the unit id under the tag "InterstitialAd".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads instantly, not over the network.
     */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Shows nothing, so onAdClosed never fires.
     */
    public void show() {
        Log.i("InterstitialAd", "show " + adUnitId);
    }
}
