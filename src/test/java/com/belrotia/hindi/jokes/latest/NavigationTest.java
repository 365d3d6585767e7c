/*
 * Drives the screens as a user would: the main screen, then the category screen through
 * btn_shayari, a joke list through a category button, and the detail pager through a row tap. Each
 * helper starts from a fresh launch and passes intents along with Screens.follow; JokeBrowsingTest
 * reuses the helpers.
 */
package com.belrotia.hindi.jokes.latest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.ListView;

import com.belrotia.hindi.jokes.latest.Activity.CategoryActivity;
import com.belrotia.hindi.jokes.latest.Activity.DetailViewActivity;
import com.belrotia.hindi.jokes.latest.Activity.SubcategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adservice.AdServiceStandIn;

/** Each screen opens from the one before it, and each back button closes its screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void startAdService() throws Exception {
        AdServiceStandIn.start();
    }

    static Activity categories() throws Exception {
        Activity main = Screens.launch();
        main.findViewById(R.id.btn_shayari).performClick();
        return Screens.follow(main);
    }

    static Activity jokeList(int categoryButton) throws Exception {
        Activity categories = categories();
        categories.findViewById(categoryButton).performClick();
        return Screens.follow(categories);
    }

    static Activity detail(int categoryButton, int row) throws Exception {
        Activity list = jokeList(categoryButton);
        ListView listView = list.findViewById(R.id.lv_main);
        // The view comes from the adapter, not from the list's children; row is passed as both
        // position and id.
        listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
        return Screens.follow(list);
    }

    @Test
    public void jokesOpensTheTwelveCategories() throws Exception {
        Activity categories = categories();
        assertTrue(categories instanceof CategoryActivity);
        assertEquals("Drunkards", ((Button) categories.findViewById(R.id.btn_barbear)).getText().toString());
        assertEquals("Other", ((Button) categories.findViewById(R.id.btn_other)).getText().toString());
    }

    @Test
    public void categoryOpensItsJokeListWithItsItemNumber() throws Exception {
        Activity list = jokeList(R.id.btn_doctor);
        assertTrue(list instanceof SubcategoryActivity);
        // btn_doctor is the fourth of the twelve categories and sends item 4, counting from 1.
        assertEquals(4, list.getIntent().getIntExtra("item", 0));
    }

    @Test
    public void rowOpensTheDetailPager() throws Exception {
        Activity detail = detail(R.id.btn_doctor, 1);
        assertTrue(detail instanceof DetailViewActivity);
        // The detail screen gets the category as itemtype and the tapped row as position.
        assertEquals(4, detail.getIntent().getIntExtra("itemtype", 0));
        assertEquals(1, detail.getIntent().getIntExtra("position", 0));
    }

    @Test
    public void eachBackButtonClosesItsScreen() throws Exception {
        // Each array entry launches its own chain of screens, so closing one leaves the others
        // open.
        for (Activity screen : new Activity[] {categories(), jokeList(R.id.btn_hw), detail(R.id.btn_hw, 0)}) {
            screen.findViewById(R.id.btn_back).performClick();
            // isFinishing is true once finish() has been called; the class name labels the screen
            // that failed.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
