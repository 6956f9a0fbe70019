/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which is not served here. No ad network can be
 * reached, so every load answers no fill, later on the main looper, unless a test called fillNextLoad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private static boolean fillNext;

    /** For tests only: the next load, of a banner or an interstitial, succeeds. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** Answers a load on the main looper; the listener is the one set when the answer arrives. */
    static void answer(final Supplier<AdListener> listener, final Runnable onFill) {
        final boolean filled = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                onFill.run();
                listener.get().onAdLoaded();
            } else {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
