/*
 * Wraps AdMob banner and interstitial ads for one Activity. loadBanner shows the banner view once
 * an ad arrives and hides it on failure. loadInterstitial creates and requests the full-screen ad,
 * and its listener re-enables ItemDetailActivity's static next and previous buttons when loading
 * fails or the ad is closed. isLoadAds reports readiness through adsFlag, and showAds must follow
 * loadInterstitial because it reads mInterstitial.
 */
package com.selvanor.Independencedaysms.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.selvanor.Independencedaysms.ItemDetailActivity;
import com.selvanor.Independencedaysms.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobUtils {

    /**
     * Becomes true once the interstitial has loaded or has failed to load; each loadInterstitial
     * call resets it to false.
     */
    boolean adsFlag = false;
    Boolean interestialVisible;
    private AdView adview;
    private Activity mActivity;
    private InterstitialAd mInterstitial;

    public AdMobUtils(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void loadBanner(int resId) {
        adview = mActivity.findViewById(resId);
        // A layout without this view id ends the call with no ad requested and adview left null.
        if (adview == null)
            return;
        AdRequest adRequest = new AdRequest.Builder().build();

        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adview.setVisibility(View.GONE);
            }
        });
        adview.loadAd(adRequest);
    }


    public void loadInterstitial() {
        // Create the InterstitialAd and set the adUnitId.
        mInterstitial = new InterstitialAd(mActivity);

        // The unit id comes from a string resource, not from MobyiUtils' fields.
        mInterstitial.setAdUnitId(mActivity.getResources().getString(R.string.admob_full_id));
        //Load ad request

        AdRequest ar = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitial.loadAd(ar);
        adsFlag = false;
        //Callback method after load ad request

        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("loaded", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                // A failed load also sets the flag, so isLoadAds returns true, and the following
                // showAds then takes its finish branch.
                adsFlag = true;
                // The buttons are static fields of another Activity and may be null, hence the
                // checks.
                if (ItemDetailActivity.next != null)
                    ItemDetailActivity.next.setEnabled(true);
                if (ItemDetailActivity.previous != null)
                    ItemDetailActivity.previous.setEnabled(true);
                Log.d("Loaded", message);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (ItemDetailActivity.next != null)
                    ItemDetailActivity.next.setEnabled(true);
                if (ItemDetailActivity.previous != null)
                    ItemDetailActivity.previous.setEnabled(true);

            }
        });
    }

    public void setInterestitialVisibleJNI(boolean visible) {
        this.interestialVisible = visible;
    }

    /**
     * Returns true after a load or after a failed load, and false while a request is still
     * pending.
     */
    public boolean isLoadAds() {
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            adsFlag = true;
        }
        return adsFlag;
    }

    /**
     * mInterstitial must already be created by loadInterstitial. When no ad is ready, the Activity
     * is finished instead.
     */
    public void showAds() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        } else {
            mActivity.finish();
            Log.e("mInterstitial Not show", "Interstitial ad was not ready to be shown.");
        }
    }


    /**
     * Codes outside the four cases give an empty string, so the logged message reads
     * "onAdFailedToLoad ()".
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

}
