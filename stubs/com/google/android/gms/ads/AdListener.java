/*
 * Stand-in for Google's ad service, which can't be had here: hears InterstitialAd's events.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
