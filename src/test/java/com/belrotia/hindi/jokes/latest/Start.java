/*
 * Prints the main screen as text: its class name, the labels of the two main buttons, and the ad
 * app names. It waits up to ten seconds for the first grid cell; on a timeout it notes the timeout
 * and prints whatever the grid holds.
 */
package com.belrotia.hindi.jokes.latest;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adservice.AdServiceStandIn;

/**
 * The start command (see README): starts the app in Robolectric, its host here, from the
 * manifest's launcher activity, with the ad service stand-in running, and prints what the main
 * screen shows. Not one of the tests: the pom leaves it out of them.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AdServiceStandIn.start();
        final Activity main = Screens.launch();
        final GridView grid = main.findViewById(R.id.ads_gridview);
        try {
            Screens.idleUntil(() -> grid.getChildCount() > 0);
        } catch (AssertionError noAds) {
            System.out.println("(no ads arrived)");
        }
        System.out.println("Main screen: " + main.getClass().getSimpleName());
        for (int id : new int[] {R.id.btn_shayari, R.id.btn_moreapp}) {
            System.out.println("[" + ((Button) main.findViewById(id)).getText() + "]");
        }
        System.out.println("Ads grid" + (grid.getVisibility() == View.VISIBLE ? ":" : " (hidden)"));
        // Only the cells laid out so far are printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.txt_grid_appname);
            System.out.println("  " + name.getText());
        }
    }
}
