/*
 * Builds the shared base of the ad dialogs: a three-column GridView over GridAd.getAds(), wrapped
 * in an AlertDialog.Builder that callers finish with their own title and buttons and then show.
 */
package com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belrotia.hindi.jokes.latest.MitUtils.UrlOpener;
import com.belrotia.hindi.jokes.latest.R;

import java.util.ArrayList;

/**
 * The dialog that MoreAppsLoader and ExitAdsLoader show: a grid of the apps that the ad service
 * sent (GridAd.getAds()); tapping one opens its store page.
 */
class AppsGridDialog {

    static AlertDialog.Builder builder(final Activity activity) {
        final ArrayList<GridAd> ads = GridAd.getAds();
        GridView gridView = new GridView(activity);
        gridView.setNumColumns(3);
        gridView.setAdapter(new GridAdAdapter(activity, R.layout.ads_griditem, ads));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The handler looks up the tapped position in the same list that was handed to the
                // adapter, so the cells must appear in list order.
                UrlOpener.open(activity, ads.get(position).getPackageName());
            }
        });
        return new AlertDialog.Builder(activity).setView(gridView);
    }
}
