// Stand-in for the Google Mobile Ads SDK: a full-screen ad. No ad service exists here, so every
// load fails with "no fill" and there is never an ad to show.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Unlike the real class, has no getCode, getDetails or toException.
 */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** Accepted; there is no ad service to ask. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.postNoFill(() -> adListener);
    }

    public boolean isLoaded() {
        // Always false here, while the SDK's isLoaded turns true once a load succeeds.
        return false;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }
}
