// Part of the Google Mobile Ads SDK stand-in: what AdView and InterstitialAd share. No ad is ever
// served: loadAd answers onAdFailedToLoad with a no-fill code, posted to the main thread, so the
// listener set just after loadAd receives it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoFillLoader {

    /**
     * The value 3 matches the SDK's AdRequest.ERROR_CODE_NO_FILL.
     */
    static final int ERROR_CODE_NO_FILL = 3;

    AdListener adListener;

    void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
