/*
 * Pages through the joke texts of one category with a ViewPager and lets the user copy or share
 * the current one as plain text. initViews reads the category number, start position and other
 * extras, wires the buttons and creates the joke database helper. onResume then calls loadItems,
 * which picks one table by itemType, fills the parallel ids and texts lists from its id and sms
 * columns, and builds fresh adapters. The pager and the copy and share buttons all index texts by
 * the current page, so that list and the pager adapter must stay in step. The helper is closed in
 * onDestroy.
 */
package com.belrotia.hindi.jokes.latest.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belrotia.hindi.jokes.latest.R;
import com.belrotia.hindi.jokes.latest.viewer.JokePagerAdapter;
import com.belrotia.hindi.jokes.latest.viewer.JokesDatabaseHelper;
import com.belrotia.hindi.jokes.latest.viewer.JokeListAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class DetailViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * itemType chooses the table that loadItems reads; each value from 1 to 12 names one table.
     */
    int categoryId,itemType;

    ViewPager viewPager;
    /**
     * Page to show once the adapter is set: taken from the position extra at first, then replaced
     * with the current page on each reload.
     */
    int startPosition;

    PagerAdapter pagerAdapter;
    Button previousButton, copyButton, shareButton, nextButton, backButton;
    Context context;

    private ClipboardManager clipboardManager;
    private ClipData clipData;
    String shareText, copiedText;

    InterstitialAd interstitialAd;
    private AdView adView;

    String selectedText;
    /**
     * ids and texts are filled in step, so index n of each list comes from the same row.
     */
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<String> texts = new ArrayList<>();

    JokesDatabaseHelper databaseHelper;
    SQLiteDatabase database;
    Cursor cursor;
    /**
     * Rebuilt on each load from the same two lists as the pager adapter.
     */
    JokeListAdapter listAdapter;

    int preloadCount = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // initAds and initViews both look up views, so they must follow setContentView.
        initAds();
        initViews();

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailViewActivity.this.finish();
            }
        });
    }

    private void initViews() {

            backButton = findViewById(R.id.btn_back);
        viewPager = findViewById(R.id.vp_text_view);

        previousButton = findViewById(R.id.btn_previous);
        copyButton = findViewById(R.id.btn_copy);
        shareButton = findViewById(R.id.btn_share);
        nextButton = findViewById(R.id.btn_next);

        TextView categoryTextView = findViewById(R.id.txt_category);
        Intent intent = getIntent();
        // Each extra falls back to 0 when absent; an itemType of 0 matches no table, so loadItems
        // then runs no query.
        categoryId = intent.getIntExtra("cat_id", 0);
        itemType = intent.getIntExtra("itemtype", 0);
        startPosition = intent.getIntExtra("position", 0);

        previousButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        try {
            // Only the helper is created here; the database itself is requested from it in
            // loadItems.
            databaseHelper = new JokesDatabaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
            // Without the database there is nothing to page through; finishing here skips onResume.
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only after creation. The lists are reloaded and the adapters
        // rebuilt; the pager keeps the page it showed, for example after coming back from the
        // share chooser.
        loadItems();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes the database that loadItems opened.
        if (databaseHelper != null) {
            databaseHelper.close();
        }
        super.onDestroy();
    }


    private void loadItems() {

        // Called on every resume, each time asking the helper for the database again.
        database = databaseHelper.getWritableDatabase();
        // Every branch follows one pattern: query the whole table, clear both lists, then copy id
        // and sms of every row in cursor order. For example, itemType 4 reads doctorpatient. A
        // value outside 1 to 12 matches no branch, so no query runs and the lists keep their
        // previous contents, which are empty on the first load.
        if (itemType == 1) {
             cursor = database.rawQuery("SELECT * FROM barsharabi ", null);


            ids.clear();
            texts.clear();

            // moveToFirst returns false for an empty table, so the do-while never reads from a
            // cursor with no row; the lists stay empty and the pager gets no pages.
            if (cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name, so every table listed here must have columns
                    // named id and sms.
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            // Closed right after copying, since only the two lists are used from here on.
            cursor.close();
        } else if (itemType == 2) {

             cursor = database.rawQuery("SELECT * FROM boygirlfriend ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        } else if (itemType == 3) {
            cursor = database.rawQuery("SELECT * FROM child ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        } else if (itemType == 4) {
             cursor = database.rawQuery("SELECT * FROM doctorpatient ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        } else if (itemType == 5) {
            cursor = database.rawQuery("SELECT * FROM husbandwife ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        else if (itemType == 6) {

             cursor = database.rawQuery("SELECT * FROM kanjoos ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        else if (itemType == 7) {
            Toast.makeText(this, "aaa", Toast.LENGTH_SHORT).show();
            cursor = database.rawQuery("SELECT * FROM marriedlife ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        else if (itemType == 8) {
            cursor = database.rawQuery("SELECT * FROM officework ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        else if (itemType == 9) {

             cursor = database.rawQuery("SELECT * FROM teacherstudent ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        else if (itemType == 10) {

             cursor = database.rawQuery("SELECT * FROM santabanta ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        else if (itemType == 11) {

             cursor = database.rawQuery("SELECT * FROM vakil ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        else if (itemType == 12) {

             cursor = database.rawQuery("SELECT * FROM other ", null);
            ids.clear();
            texts.clear();

            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                    texts.add(cursor.getString(cursor.getColumnIndex("sms")));


                } while (cursor.moveToNext());
            }
            cursor.close();
        }


       // New adapters are built from the same two lists on every load, so the pager shows what the
       // query just read.
       listAdapter = new JokeListAdapter(this, ids, texts);
       pagerAdapter = new JokePagerAdapter(this, texts);

        // On a resume the pager already shows a page; keep it, since setAdapter goes back to 0.
        if (viewPager.getAdapter() != null) {
            startPosition = viewPager.getCurrentItem();
        }
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so nearby swipes reuse existing
        // page views.
        viewPager.setOffscreenPageLimit(2);

        // ViewPager clamps an out-of-range start position, e.g. 50 with 20 pages gives page 19;
        // with no pages it shows nothing.
        viewPager.setCurrentItem(startPosition);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_previous:
                // At the first page offsetPage gives -1; setCurrentItem clamps it to 0, so the
                // button then leaves the page unchanged. Next behaves the same at the last page.
                viewPager.setCurrentItem(offsetPage(-1), true);
                break;
            case R.id.btn_copy:
                // Needs a page to exist, since texts.get throws on an empty list.
                // The stored text is HTML; fromHtml strips the markup so only plain text reaches
                // the clipboard.
                copiedText = Html.fromHtml(texts.get(viewPager.getCurrentItem())).toString();
                clipData = ClipData.newPlainText("text", copiedText);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getApplicationContext(), "Text Copied Successfully", Toast.LENGTH_SHORT).show();

                break;
            case R.id.btn_share:
                // Same HTML-to-text conversion as copy, so the shared text also carries no markup,
                // and it has the same need for at least one page.
                shareText = Html.fromHtml(texts.get(viewPager.getCurrentItem())).toString();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Entertainment");
                // createChooser asks the user to pick the receiving app each time instead of using
                // a default.
                startActivity(Intent.createChooser(sendIntent, "  SHARE VIA......"));
                break;
            case R.id.btn_next:
                viewPager.setCurrentItem(offsetPage(+1), true);
                break;
        }
    }

    /**
     * Returns the current page plus offset with no bounds check; the pager's own clamping keeps
     * the result usable, e.g. page 0 with offset -1 gives -1, which shows as page 0.
     */
    private int offsetPage(int offset) {
        return viewPager.getCurrentItem() + offset;
    }


    /**
     * Same setup as in CategoryActivity: one request for both ads, the banner shown on load or
     * failure, and the interstitial shown as soon as it loads.
     */
    private void initAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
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
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Does nothing if the ad has not finished loading.
     */
    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
