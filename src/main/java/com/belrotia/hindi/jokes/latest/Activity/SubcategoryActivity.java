/*
 * Shows the jokes of one category in a list and opens a detail screen when a row is tapped. The
 * category number comes from the launching intent's "item" extra. On every resume, loadItems reads
 * the matching table through JokesDatabaseHelper into the parallel ids and messages lists and
 * builds a new adapter from them, so the list is refreshed whenever the screen comes back to the
 * foreground. A banner ad is requested on creation and is shown or hidden depending on whether it
 * loads. onCreate must call initViews before it attaches the click listeners, because initViews is
 * what binds listView and backButton.
 */
package com.belrotia.hindi.jokes.latest.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotia.hindi.jokes.latest.R;
import com.belrotia.hindi.jokes.latest.viewer.JokesDatabaseHelper;
import com.belrotia.hindi.jokes.latest.viewer.JokeListAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class SubcategoryActivity extends AppCompatActivity {

    ListView listView;
    Button backButton;
    JokesDatabaseHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    JokeListAdapter adapter;
    /**
     * ids and messages are parallel lists filled row by row in loadItems, so index k of both comes
     * from the same database row. Both are cleared before each reload, so returning to the screen
     * does not duplicate rows.
     */
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<String> messages = new ArrayList<>();
    /**
     * Category number taken from the "item" extra; values 1 to 12 each select one table in
     * loadItems. It is 0 when the extra is absent, and any value outside 1 to 12 runs no query and
     * leaves both lists as they were.
     */
    int itemType;
    InterstitialAd interstitialAd;
    private AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);


        // initAds needs only the content view set just above, so it can run before initViews.
        initAds();
        initViews();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent detailIntent = new Intent(SubcategoryActivity.this, DetailViewActivity.class);
                // Only the category number and the tapped row's zero-based position are sent, not
                // the row's id or text. For example, tapping the third row of category 5 sends
                // itemtype 5 and position 2.
                detailIntent.putExtra("itemtype", itemType);
                detailIntent.putExtra("position", i);
                startActivity(detailIntent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing leads to onDestroy, which closes dbHelper.
                finish();
            }
        });

    }

    private void initViews() {

        // Read once here, so the category stays fixed for the life of this screen even though
        // loadItems runs again on each resume.
        itemType = getIntent().getIntExtra("item", 0);
        listView = findViewById(R.id.lv_main);
        TextView categoryText = findViewById(R.id.txt_category);
        backButton = findViewById(R.id.btn_back);
        try {
            // On IOException the stack trace is printed and dbHelper stays null, so the screen
            // finishes; finishing here skips onResume and its loadItems.
            dbHelper = new JokesDatabaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Loading runs on every resume rather than once in onCreate, so coming back from the
        // detail screen rebuilds the list. It runs before super.onResume.
        loadItems();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes the database that loadItems opened.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

    private void loadItems() {

        // The handle is kept in a field and is not closed here; it is released only through
        // dbHelper.close in onDestroy.
        database = dbHelper.getWritableDatabase();

                    // Each branch runs the same steps against a different table: query every row,
                    // clear both lists, copy the id and sms columns of each row in cursor order,
                    // then close the cursor. For example, itemType 4 reads doctorpatient, and a
                    // table with three rows leaves ids and messages each holding 3 entries.
                    if (itemType == 1) {
                        cursor = database.rawQuery("SELECT * FROM barsharabi ", null);

                        ids.clear();
                        messages.clear();

                        // moveToFirst returns false on an empty table, so the do-while body is
                        // skipped and both lists stay empty instead of reading from an invalid
                        // row.
                        if (cursor.moveToFirst()) {
                            do {

                                // Columns are looked up by name, so their order in the table does
                                // not matter, but the table must have columns named id and sms.
                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        // The strings were already copied into ids and messages, so they stay
                        // usable after the cursor is closed.
                        cursor.close();
                    } else if (itemType == 2) {
                        cursor = database.rawQuery("SELECT * FROM boygirlfriend ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 3) {
                        cursor = database.rawQuery("SELECT * FROM child ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 4) {
                        cursor = database.rawQuery("SELECT * FROM doctorpatient ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 5) {
                        cursor = database.rawQuery("SELECT * FROM husbandwife ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 6) {
                        cursor = database.rawQuery("SELECT * FROM kanjoos ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 7) {
                        cursor = database.rawQuery("SELECT * FROM marriedlife ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 8) {
                        cursor = database.rawQuery("SELECT * FROM officework ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 9) {
                        cursor = database.rawQuery("SELECT * FROM teacherstudent ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 10) {
                        cursor = database.rawQuery("SELECT * FROM santabanta ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 11) {
                        cursor = database.rawQuery("SELECT * FROM vakil ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    } else if (itemType == 12) {
                        cursor = database.rawQuery("SELECT * FROM other ", null);

                        ids.clear();
                        messages.clear();

                        if (cursor.moveToFirst()) {
                            do {

                                ids.add(cursor.getString(cursor.getColumnIndex("id")));

                                messages.add(cursor.getString(cursor.getColumnIndex("sms")));


                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    }

                    // A fresh adapter is built over the same two list objects on every load and
                    // replaces the previous one on listView.
                    adapter = new JokeListAdapter(SubcategoryActivity.this, ids, messages);
                    listView.setAdapter(adapter);


    }

    private void initAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView);
        // The banner appears only after a successful load. On failure it is set to GONE, so it
        // takes no layout space.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }
        });
    }

}
