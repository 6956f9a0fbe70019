/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which is not served here: the callbacks that
 * AdView and InterstitialAd report a load and a closed ad through.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
