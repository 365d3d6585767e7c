/*
 * Checks joke browsing against the shipped database itself. The expected text is read with
 * JokesDatabaseHelper and rendered with Html.fromHtml, then compared with what the list and detail
 * screens show after navigating through NavigationTest's helpers. The tests therefore follow
 * whatever jokes.sql holds, needing only non-empty tables and at least two jokes in santabanta and
 * child.
 */
package com.belrotia.hindi.jokes.latest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotia.hindi.jokes.latest.viewer.JokesDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import adservice.AdServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class JokeBrowsingTest {

    /** The category buttons, and the table that each one's item number picks, in the same order. */
    static final int[] BUTTONS = {R.id.btn_barbear, R.id.btn_bfgf, R.id.btn_child, R.id.btn_doctor,
            R.id.btn_hw, R.id.btn_kanjuch, R.id.btn_ml, R.id.btn_office, R.id.btn_st,
            R.id.btn_santabanta, R.id.btn_loyer, R.id.btn_other};
    /**
     * TABLES[i] is the table for BUTTONS[i], whose item number is i + 1: btn_doctor, at index 3,
     * sends item 4, so item 0 matches no table.
     */
    static final String[] TABLES = {"barsharabi", "boygirlfriend", "child", "doctorpatient",
            "husbandwife", "kanjoos", "marriedlife", "officework", "teacherstudent", "santabanta",
            "vakil", "other"};

    /**
     * Screens.launch opens the main screen, which requests ads, so the server is started first.
     */
    @Before
    public void startAdService() throws Exception {
        AdServiceStandIn.start();
    }

    /** A table's jokes as the screens should show them: rendered from HTML, in row order. */
    static List<String> plainJokes(String table) throws Exception {
        List<String> jokes = new ArrayList<>();
        // If jokes.db does not exist yet, this helper creates it from jokes.sql, just as the app's
        // helper would.
        JokesDatabaseHelper helper = new JokesDatabaseHelper(RuntimeEnvironment.getApplication());
        // ORDER BY id gives the order that the list rows must follow.
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT sms FROM " + table + " ORDER BY id", null);
        while (cursor.moveToNext()) {
            // toString() of the rendered HTML drops the markup, matching the TextView text that
            // rows() reads back.
            jokes.add(Html.fromHtml(cursor.getString(0)).toString());
        }
        cursor.close();
        helper.close();
        return jokes;
    }

    static List<String> rows(Activity list) {
        ListView listView = list.findViewById(R.id.lv_main);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Asks the adapter for each row with no recycled view, so every row is rendered the
            // way getView renders it, whether or not it is on screen.
            rows.add(((TextView) listView.getAdapter().getView(i, null, listView)).getText().toString());
        }
        return rows;
    }

    @Test
    public void eachCategoryListsTheJokesOfItsOwnTable() throws Exception {
        Activity categories = NavigationTest.categories();
        for (int i = 0; i < BUTTONS.length; i++) {
            // Each click starts one activity, and Screens.follow takes that intent, so each loop
            // turn sees only its own.
            categories.findViewById(BUTTONS[i]).performClick();
            List<String> expected = plainJokes(TABLES[i]);
            // An empty table would let the equality check pass with nothing shown.
            assertFalse(TABLES[i], expected.isEmpty());
            assertEquals(TABLES[i], expected, rows(Screens.follow(categories)));
        }
    }

    @Test
    public void anItemWithNoTableLeavesTheListEmpty() throws Exception {
        Activity main = Screens.launch();
        // Starts the list screen directly with item 0, which no category button sends.
        Intent noTable = new Intent(main, com.belrotia.hindi.jokes.latest.Activity.SubcategoryActivity.class)
                .putExtra("item", 0);
        main.startActivity(noTable);
        assertTrue(rows(Screens.follow(main)).isEmpty());
    }

    @Test
    public void detailCopiesAndSharesTheJokeOfTheTappedRowAsPlainText() throws Exception {
        Activity detail = NavigationTest.detail(R.id.btn_child, 1);
        String joke = plainJokes("child").get(1);

        detail.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(joke, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // No '<' in the copied text shows that the markup was rendered away rather than copied
        // raw.
        assertFalse(joke.contains("<"));
        assertEquals("Text Copied Successfully", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(joke, send.getStringExtra(Intent.EXTRA_TEXT));

        // Back from the chooser, the pager stays on the joke that it showed.
        detail.findViewById(R.id.btn_previous).performClick();
        detail.findViewById(R.id.btn_share).performClick();
        // The pager opened at 1 from the intent's position extra; after previous and a pause and
        // resume it must still show 0, not reopen at 1.
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(detail);
        instrumentation.callActivityOnResume(detail);
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.vp_text_view)).getCurrentItem());
    }

    @Test
    public void previousAndNextMoveOneJokeAndStopAtTheEnds() throws Exception {
        Activity detail = NavigationTest.detail(R.id.btn_santabanta, 0);
        ViewPager pager = detail.findViewById(R.id.vp_text_view);
        int last = plainJokes("santabanta").size() - 1;

        detail.findViewById(R.id.btn_previous).performClick();
        assertEquals(0, pager.getCurrentItem());
        for (int i = 1; i <= last; i++) {
            detail.findViewById(R.id.btn_next).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        // Next on the last joke keeps the pager there, and one previous steps back, so last - 1
        // needs at least two jokes.
        detail.findViewById(R.id.btn_next).performClick();
        assertEquals(last, pager.getCurrentItem());
        detail.findViewById(R.id.btn_previous).performClick();
        assertEquals(last - 1, pager.getCurrentItem());
    }
}
