/*
 * Data holder for one promoted app: its name, package name and icon URL, each defaulting to an
 * empty string. The static ads list is shared across the app. GridAdsLoader replaces it with its
 * own list while parsing a response, so readers see the same list object that the loader fills.
 */
package com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class GridAd {

    public static ArrayList<GridAd> ads = new ArrayList<>();
    String appName = "";
    String packageName = "";
    String iconUrl = "";

    public static ArrayList<GridAd> getAds() {
        return ads;
    }

    public static void setAds(ArrayList<GridAd> ads) {
        GridAd.ads = ads;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
