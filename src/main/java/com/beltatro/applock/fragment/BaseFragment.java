/*
 * Shared base for the app's fragments: it keeps the hosting activity, sends Firebase Analytics
 * screen and action events, and loads a full-page interstitial ad that is shown as soon as it has
 * loaded. The activity reference is set in onAttach, so the analytics and ad methods depend on the
 * fragment being attached first.
 */
package com.beltatro.applock.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.beltatro.applock.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseFragment extends Fragment {

    public Activity mActivity;
    InterstitialAd mInterstitialAd1;
    private FirebaseAnalytics mFirebaseAnalytics; //Firebase Analytics

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null when the context is not an Activity.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    public void analyticsTracker() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    public void analyticsTrackerSetScreenName(String screenName) {
        // The analytics instance is created lazily on first use, so callers need not call
        // analyticsTracker themselves.
        if (mFirebaseAnalytics == null)
            analyticsTracker();
        // Screen names are prefixed; for example, "Lock Type" is reported as "Screen ~ Lock Type".
        mFirebaseAnalytics.setCurrentScreen(mActivity, "Screen ~ " + screenName, null /* class override */);
    }

    public void analyticsTrackerSetAction(String action) {
        if (mFirebaseAnalytics == null)
            analyticsTracker();
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Each call creates a new InterstitialAd, replaces the previous one in mInterstitialAd1 and
     * starts loading it; the listener shows the ad once loading completes.
     */
    public void requestNewInterstitial1() {
        try {
            mInterstitialAd1 = new InterstitialAd(mActivity);
            mInterstitialAd1.setAdUnitId(getString(R.string.adunit_full_page));
            mInterstitialAd1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (!mActivity.isFinishing() && mActivity != null)
                        mInterstitialAd1.show();
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("8C13DF0DB6C670C4611D807362B1D2FE").build();
        mInterstitialAd1.loadAd(adRequest);
    }
}
