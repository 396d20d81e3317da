// Stand-in for the Google Mobile Ads SDK: an ad request. No ad service exists here, so a request
// carries nothing and every load it starts fails with "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    /** The error code for a request that was served no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Posts a failed load to whichever listener the ad has when the post runs. */
    static void postNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        /** Accepted; there is no ad service to tell. */
        public Builder addTestDevice(String deviceId) {
            // The device ID is ignored, unlike the SDK, which registers it as a test device.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
