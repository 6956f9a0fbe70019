/*
 * Holds app-wide constants, namely the store link, an ad-server URL and ad unit id strings, plus
 * network and screen-size checks. getInstance lazily creates and then returns one shared instance;
 * the network check is static and needs no instance.
 */
package com.selvanor.Independencedaysms.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {

    public static final String PACKAGE_NAME = "com.selvanor.Independencedaysms";
    /**
     * Store listing link built from PACKAGE_NAME.
     */
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
    public static final String TYPE = "android";

    public static String banner_ad_id = "YOUR_BANNER_AD_UNIT_ID";
    public static String full_ad_id = "YOUR_FULL_AD_UNIT_ID";

    public static MobyiUtils INSTANCE;
    /**
     * The package name and a device code are appended as query parameters.
     */
    public static String WEB_URL = "http://ads.example/advt/json/advertiseAll?id=" + PACKAGE_NAME + "&device=p";

    public String URLLOCAL = "http://api.example/apis/";


    /**
     * Creates the instance on the first call only; INSTANCE is public and non-final, so other code
     * can replace it.
     */
    public static MobyiUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MobyiUtils();
        }
        return INSTANCE;
    }

    /**
     * Returns true only when an active network exists and is both available and connected; with no
     * active network it returns false.
     */
    public static boolean isNetworkConnection(Context mContext) {
        ConnectivityManager connec = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connec.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isAvailable()
                && activeInfo.isConnected()) {
            return true;
        } else
            return false;

    }

    public boolean isTablet(Context mContext) {
        // Masks screenLayout down to its size bits; large and xlarge count as tablets, while small
        // and normal do not.
        boolean xlarge = ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

}
