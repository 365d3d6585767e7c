/*
 * Each show() builds a fresh dialog from the ads current at that call; Close has no listener and
 * only dismisses it.
 */
package com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils;

import android.app.Activity;

/**
 * Shows the apps that the ad service sent in a dialog, with a button that closes it.
 */
public class MoreAppsLoader {

    Activity activity;

    public MoreAppsLoader(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AppsGridDialog.builder(activity)
                .setTitle("More Apps")
                .setNegativeButton("Close", null)
                .show();
    }
}
