/*
 * Checks connectivity through the system ConnectivityManager, reached from AppController's
 * application context rather than from a Context passed in by the caller.
 */
package com.belrotia.hindi.jokes.latest.MitUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils.AppController;

public class ConnectivityReceiver {

    /**
     * Whether the device has an active, connected network.
     */
    public static boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppController.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that is still
        // connecting also gives false.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
