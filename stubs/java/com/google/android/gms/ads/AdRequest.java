// Stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not rebuilt here): only the
// members that the activities call. No ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
