/*
 * Exposes a native method whose returned string GridAdsLoader uses as its ad service base URL. The
 * static block loads the native library when the class is initialised, before any call to that
 * method.
 */
package com.belrotia.hindi.jokes.latest.MitUtils;

import android.content.Context;

public class LoadMakSekure {


    Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    public native String MitAdsService();

    static {
        System.loadLibrary("MakSekure");
    }
}
