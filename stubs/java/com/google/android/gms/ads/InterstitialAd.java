// Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not rebuilt here): only
// the members that the activities call. loadAd never serves an ad: it answers onAdFailedToLoad
// with a no-fill code, posted to the main thread; isLoaded() is false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final NoFillLoader loader = new NoFillLoader();

    public InterstitialAd(Context context) {
    }

    /**
     * Discards the unit ID, whereas the SDK keeps it and requires it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        loader.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loader.loadAd();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
