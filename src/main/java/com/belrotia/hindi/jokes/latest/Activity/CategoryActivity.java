/*
 * Shows a screen of twelve joke category buttons plus a back button, and opens SubcategoryActivity
 * with a number from 1 to 12 that identifies the tapped category. onCreate inflates the layout.
 * initButtons then looks up every button and registers the activity as the shared click listener
 * for the twelve categories. initAds starts a banner load and an interstitial load with one
 * request. The interstitial appears on its own as soon as its load completes, with no user action,
 * so it can cover this screen shortly after it opens.
 */
package com.belrotia.hindi.jokes.latest.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.belrotia.hindi.jokes.latest.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * The twelve category buttons share onClick through this activity; backButton gets its own
     * listener in onCreate instead.
     */
    Button barbearButton, bfgfButton, childButton, doctorButton, hwButton, kanjuchButton, mlButton, officeButton, stButton, santabantaButton,
            loyerButton, otherButton, backButton;

    private AdView adView;
    InterstitialAd interstitialAd;
    boolean interstitialShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);
        initButtons();
        initAds();

        // Back is kept out of onClick, which would treat it as a category and start
        // SubcategoryActivity with item 0; here it only closes this screen.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Must run after setContentView, since each findViewById searches the inflated layout; an id
     * missing from activity_cat would leave its field null and fail at the setOnClickListener call
     * below.
     */
    private void initButtons() {
        barbearButton = findViewById(R.id.btn_barbear);
        bfgfButton = findViewById(R.id.btn_bfgf);
        childButton = findViewById(R.id.btn_child);
        doctorButton = findViewById(R.id.btn_doctor);
        hwButton = findViewById(R.id.btn_hw);
        kanjuchButton = findViewById(R.id.btn_kanjuch);
        mlButton = findViewById(R.id.btn_ml);
        officeButton = findViewById(R.id.btn_office);
        stButton = findViewById(R.id.btn_st);
        santabantaButton = findViewById(R.id.btn_santabanta);
        loyerButton = findViewById(R.id.btn_loyer);
        otherButton = findViewById(R.id.btn_other);
        backButton = findViewById(R.id.btn_back);

        barbearButton.setOnClickListener(this);
        bfgfButton.setOnClickListener(this);
        childButton.setOnClickListener(this);
        doctorButton.setOnClickListener(this);
        hwButton.setOnClickListener(this);
        kanjuchButton.setOnClickListener(this);
        mlButton.setOnClickListener(this);
        officeButton.setOnClickListener(this);
        stButton.setOnClickListener(this);
        santabantaButton.setOnClickListener(this);
        loyerButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The value 0 survives only for a view whose id is not listed in the switch, and it is
        // still sent.
        int i = 0;

        // Maps each button to its category number in declaration order, e.g. btn_doctor gives 4
        // and btn_other gives 12.
        switch (v.getId()) {

            case R.id.btn_barbear:
                i = 1;
                break;
            case R.id.btn_bfgf:
                i = 2;
                break;
            case R.id.btn_child:
                i = 3;
                break;
            case R.id.btn_doctor:
                i = 4;
                break;
            case R.id.btn_hw:
                i = 5;
                break;
            case R.id.btn_kanjuch:
                i = 6;
                break;
            case R.id.btn_ml:
                i = 7;
                break;
            case R.id.btn_office:
                i = 8;
                break;
            case R.id.btn_st:
                i = 9;
                break;
            case R.id.btn_santabanta:
                i = 10;
                break;
            case R.id.btn_loyer:
                i = 11;
                break;
            case R.id.btn_other:
                i = 12;
                break;
        }

        // The category number travels under the extra key item, so the next screen must read it
        // with that same key; a new screen is started on every tap.
        Intent intent = new Intent(CategoryActivity.this, SubcategoryActivity.class);
        intent.putExtra("item", i);
        startActivity(intent);
    }

    private void initAds() {
        // One request object serves both the banner load and the interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        // The banner is made visible whether it loads or fails, so its space is shown in both
        // cases.
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.VISIBLE);
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.loadAd(adRequest);
        // Showing from onAdLoaded means the interstitial appears the moment it arrives; it is
        // loaded once per onCreate.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }


    /**
     * The isLoaded check makes a call before loading finishes do nothing.
     */
    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
