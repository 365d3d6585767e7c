// Stand-in for the Google Mobile Ads SDK's banner AdView (an ad service, not rebuilt here): a view
// that layouts can hold. loadAd never serves an ad: it answers onAdFailedToLoad with a no-fill
// code, posted to the main thread, so the listener set just after loadAd receives it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here, whereas the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    private final NoFillLoader loader = new NoFillLoader();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        loader.adListener = adListener;
    }

    /**
     * Ignores the request and never checks the ad size or unit ID, which the SDK requires.
     */
    public void loadAd(AdRequest adRequest) {
        loader.loadAd();
    }
}
