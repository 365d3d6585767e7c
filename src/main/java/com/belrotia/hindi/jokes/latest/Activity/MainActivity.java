/*
 * Home screen with a button into the category list, a button for a list of more apps, and a grid
 * of advertised apps. onCreate inflates the layout and wires the two buttons. It then creates the
 * grid, exit and more-apps loaders with this activity. The grid is filled only when onAdsLoaded
 * receives a non-null list, and tapping an entry opens the package name it carries through
 * UrlOpener. Back shows the exit loader instead of closing the screen directly.
 */
package com.belrotia.hindi.jokes.latest.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils.GridAd;
import com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils.GridAdAdapter;
import com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils.GridAdsLoader;
import com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils.ExitAdsLoader;
import com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils.MoreAppsLoader;
import com.belrotia.hindi.jokes.latest.MitUtils.ConnectivityReceiver;
import com.belrotia.hindi.jokes.latest.MitUtils.UrlOpener;
import com.belrotia.hindi.jokes.latest.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, GridAdsLoader.OnAdsLoadedListener {
    Button shayariButton, moreAppButton;
    GridView adsGridView;
    GridAdsLoader gridAdsLoader;
    ExitAdsLoader exitAdsLoader;
    MoreAppsLoader moreAppsLoader;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        // The loaders are created after the views exist and take this activity as their context.
        activity = this;
        gridAdsLoader = new GridAdsLoader(activity);
        exitAdsLoader = new ExitAdsLoader(activity);
        moreAppsLoader = new MoreAppsLoader(activity);
    }

    private void initViews() {


        adsGridView = findViewById(R.id.ads_gridview);

        shayariButton = findViewById(R.id.btn_shayari);
        shayariButton.setOnClickListener(this);
        moreAppButton = findViewById(R.id.btn_moreapp);
        moreAppButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_shayari:
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                intent.putExtra("item", 2);
                startActivity(intent);
                break;
            case R.id.btn_moreapp:

                // The more-apps list is requested only when ConnectivityReceiver reports a
                // connection; otherwise a toast explains why nothing opens.
                if (ConnectivityReceiver.isConnected()) {
                    if (moreAppsLoader != null) {
                        moreAppsLoader.show();
                    }
                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }


    }

    @Override
    public void onAdsLoaded(final ArrayList<GridAd> ads) {

        // A null list leaves the grid untouched; a non-null list, even an empty one, makes it
        // visible.
        if (ads != null) {
            adsGridView.setVisibility(View.VISIBLE);
            GridAdAdapter gridAdAdapter = new GridAdAdapter(activity, R.layout.ads_griditem, ads);
            adsGridView.setAdapter(gridAdAdapter);
            // The listener closes over ads, so position indexes the same list that the adapter
            // shows.
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The package name is handed to UrlOpener as the address to open.
                    String url = ads.get(position).getPackageName();
                    UrlOpener.open(activity, url);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes this activity here; when
        // exitAdsLoader is null, back does nothing at all.
        if (exitAdsLoader != null) {
            exitAdsLoader.show();
        }
    }
}
