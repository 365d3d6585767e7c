package com.belrotia.hindi.jokes.latest.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {

    /**
     * Opens the store page of the app with the given package name.
     */
    public static void open(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
