// Stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not rebuilt here): only the
// members that the activities call. No ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {

    /** The code that AdView and InterstitialAd hand to onAdFailedToLoad: no ad to fill. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
