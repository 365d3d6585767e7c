/*
 * Fetches a list of promoted apps from a remote ad service and hands it to a listener. The
 * constructor gets the service's base URL from LoadMakSekure, registers the Activity as listener
 * if it implements OnAdsLoadedListener, and calls loadAds when ConnectivityReceiver reports a
 * connection. loadAds sends a download-count request on the install's first run, then posts a form
 * request for ads through AppController's Volley queue. parseAds fills gridAds from the response
 * and publishes it through GridAd.setAds. It then passes the list to the listener when the service
 * reported success and at least one entry was parsed.
 */
package com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belrotia.hindi.jokes.latest.MitUtils.ConnectivityReceiver;
import com.belrotia.hindi.jokes.latest.MitUtils.LoadMakSekure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridAdsLoader {

    Activity activity;
    private LoadMakSekure sekureLoader;
    /**
     * Despite its name, this is the key of a boolean first-run flag inside the preferences file
     * named after the package, not a file name.
     */
    private static String PREF_NAME = "install_pref";
    public OnAdsLoadedListener listener;
    private String baseUrl = "";
    /**
     * Set from the response's "success" field; only the value 1 lets the listener be notified. It
     * stays 0 until a response is read.
     */
    private int adsSuccessFlag = 0;
    private String downloadCountResponse = "";
    /**
     * parseAds appends to this list without clearing it, so entries from earlier parses stay in
     * it.
     */
    private ArrayList<GridAd> gridAds;

    public GridAdsLoader (Activity activity) {
        this.activity = activity;
        sekureLoader = new LoadMakSekure(this.activity);
        baseUrl = sekureLoader.MitAdsService();
        gridAds = new ArrayList<>();

        //set listener to null
        setListener(listener);

        // The Activity becomes the listener only if it implements the interface; otherwise
        // listener stays null unless setListener is called.
        if (this.activity instanceof OnAdsLoadedListener) {
            listener = (OnAdsLoadedListener) this.activity;
        }

        //check internet connection
        if (ConnectivityReceiver.isConnected()) {
            // The request starts inside the constructor, so the listener must be in place before
            // the response arrives. With no connection, no request is made and the listener is
            // never called.
            loadAds();
        }
    }

    public void setListener(OnAdsLoadedListener listener) {
        this.listener = listener;
    }

    public interface OnAdsLoadedListener {
        void onAdsLoaded(ArrayList<GridAd> gridAds);
    }

    /**
     * hasRunBefore returns false only on the very first call on this install, so updateDownloadCount
     * is sent once per install. Ads are fetched on every call.
     */
    public void loadAds() {
        if (!hasRunBefore()) {
            updateDownloadCount();
        }

        fetchGridAds();
    }

    /**
     * Reads and sets the flag in one step: the first call on an install returns false and stores
     * true, and every later call returns true. apply writes asynchronously, but the next read
     * already sees true.
     */
    private boolean hasRunBefore() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean hasRunBefore = sharedPreferences.getBoolean(PREF_NAME, false);
        if (!hasRunBefore) {
            sharedPreferences.edit().putBoolean(PREF_NAME, true).apply();
        }
        return hasRunBefore;
    }

    private void notifyListener() {

        boolean hasAds = false;

        // For example, "success" 1 with an empty "data" array, or "success" 0, produces no
        // callback.
        if (adsSuccessFlag == 1) {
            if (gridAds.size() > 0) {
                hasAds = true;
            }
        }

        if (hasAds && gridAds != null) {
            listener.onAdsLoaded(gridAds);
        }
    }

    private void fetchGridAds() {
        try {
            String url = baseUrl + AdsConstants.GET_AD_PATH;
            // Volley sends the map from getParams as a URL-encoded form body on POST, and the
            // content type override declares that encoding.
            StringRequest adsRequest = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parseAds(response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error nothing is parsed and the listener is not
                    // called.
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
                }
            }) {

                @Override
                public String getBodyContentType() {
                    return AdsConstants.FORM_CONTENT_TYPE;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(AdsConstants.PARAM_PACKAGE_NAME, activity.getPackageName());
                    params.put(AdsConstants.PARAM_AD_TYPE, AdsConstants.AD_TYPE_ONE);
                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(adsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseAds(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);

            // If "success" is missing or not a number, getInt throws and the flag keeps its
            // earlier value. If an entry later lacks a key, the loop stops there; the entries
            // parsed before it stay in gridAds and still reach the listener, because the flag is
            // already 1.
            adsSuccessFlag =  responseObject.getInt("success");

            if (adsSuccessFlag == 1) {
                JSONArray dataArray = responseObject.getJSONArray("data");

                GridAd ad;
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    ad = new GridAd();
                    ad.setAppName(dataObject.getString("app_name"));
                    ad.setPackageName(dataObject.getString("package_name"));
                    ad.setIconUrl(dataObject.getString("app_icon"));

                    gridAds.add(ad);

                    // The same list object is passed on every iteration, so GridAd.ads points at
                    // gridAds as soon as the first entry has been added.
                    GridAd.setAds(gridAds);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // notifyListener is called after the try block, so it runs whether or not parsing threw.
        notifyListener();
    }

    private void updateDownloadCount() {
        try {
            // Posts only the package name to a separate script under the same base URL. The reply
            // is stored and errors are ignored.
            String url = baseUrl + "updatedownloadcount.php";
            StringRequest countUpdateRequest = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    downloadCountResponse = response;
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public String getBodyContentType() {
                    return AdsConstants.FORM_CONTENT_TYPE;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(AdsConstants.PARAM_PACKAGE_NAME, activity.getPackageName());
                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(countUpdateRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
