/*
 * Keeps four integer counters in the app's private shared preferences file, which is named after
 * the package; each counter has its own key. GridAdsLoader keeps its first-run flag in the same
 * file. Each setter stores its value with apply, which writes asynchronously. Each getter returns
 * 0 when nothing has been stored yet.
 */
package com.belrotia.hindi.jokes.latest.MitUtils;

import android.content.Context;

public class AdPrefs {


    /**
     * These intervals are public and not final, so any code can change them at runtime; no method
     * in this class reads them.
     */
    public static int firstAdInterval = 3;
    public static int secondAdInterval = 5;
    public static int thirdAdInterval = 3;

    private static String rewardKey = "reward";
    private static String rewardgKey = "rewardg";
    private static String customSplashKey = "mitusplash";
    private static String splashKey = "splash";

    public static void setRewardCount(Context context, int count) {

        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(rewardKey, count).apply();
    }

    public static int getRewardCount(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(rewardKey, 0);
    }

    public static void setRewardgCount(Context context, int count) {

        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(rewardgKey, count).apply();
    }

    public static int getRewardgCount(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(rewardgKey, 0);
    }

    public static void setCustomSplashCount(Context context, int count) {

        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(customSplashKey, count).apply();
    }

    public static int getCustomSplashCount(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(customSplashKey, 0);
    }

    public static void setSplashCount(Context context, int count) {

        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(splashKey, count).apply();
    }

    public static int getSplashCount(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(splashKey, 0);
    }
}
