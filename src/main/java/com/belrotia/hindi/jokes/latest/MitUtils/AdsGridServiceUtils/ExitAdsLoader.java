/*
 * Keeps the activity passed in; each show() builds a new dialog from the ads current at that call,
 * so ads that load later appear the next time.
 */
package com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Asks whether to exit, over the apps that the ad service sent. Exit finishes the activity;
 * Cancel keeps it open.
 */
public class ExitAdsLoader {

    Activity activity;

    public ExitAdsLoader(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AppsGridDialog.builder(activity)
                .setTitle("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish() only asks Android to close the activity and returns at once.
                        activity.finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
