/*
 * Checks the ad features end to end under Robolectric. The app starts from its manifest and talks
 * over HTTP to AdServiceStandIn or to a one-off server. The tests then read the ads grid, the More
 * Apps and exit dialogs, and the Volley request events on AppController's queue. Screens.idleUntil
 * does the waiting by running the main looper while network threads work.
 */
package com.belrotia.hindi.jokes.latest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils.AppController;
import com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils.GridAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import adservice.AdServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Must equal, in order, the names that the service returns for this app; the second entry's
     * package, com.example.hindishayari, is checked in the store link below.
     */
    static final List<String> SERVED_APPS = Arrays.asList("Cricket Quiz", "Hindi Shayari", "Recipe Book");

    AdServiceStandIn adService;

    /**
     * start() reuses the one server in the JVM and resets the base URL property each time, undoing
     * any change that gridAfterReply made.
     */
    @Before
    public void startAdService() throws Exception {
        adService = AdServiceStandIn.start();
    }

    static List<String> appNames(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((GridAd) grid.getAdapter().getItem(i)).getAppName());
        }
        return names;
    }

    /** Counts the requests that the app's queue has queued, or finished, for one path. */
    static AtomicInteger requests(final String path, final int event) {
        // An AtomicInteger, so an increment from the listener is seen by the polling lambda
        // whichever thread Volley reports on.
        final AtomicInteger count = new AtomicInteger();
        // Register this before launching the activity so the requests sent at launch are counted.
        AppController.getInstance().getRequestQueue().addRequestEventListener(
                new RequestQueue.RequestEventListener() {
                    @Override
                    public void onRequestEvent(com.android.volley.Request<?> request, int type) {
                        // Matches on the end of the URL, so the server's address and port do not
                        // matter.
                        if (type == event && request.getUrl().endsWith(path)) {
                            count.incrementAndGet();
                        }
                    }
                });
        return count;
    }

    static GridView loadedGrid(Activity main) throws Exception {
        final GridView grid = main.findViewById(R.id.ads_gridview);
        // Three laid-out cells need both the getad.php reply and a layout pass on the main looper,
        // so this polls instead of checking once.
        Screens.idleUntil(() -> grid.getChildCount() == SERVED_APPS.size());
        return grid;
    }

    @Test
    public void gridShowsTheServedAppsOpensTheirStorePageAndReportsTheFirstStartOnce() throws Exception {
        String packageName = AppController.getInstance().getPackageName();
        final int reportedBefore = adService.downloadCount(packageName);
        // Counts queued reports rather than finished ones, so a second report is caught even if
        // its reply never arrives.
        AtomicInteger reports = requests("updatedownloadcount.php", RequestQueue.RequestEvent.REQUEST_QUEUED);

        Activity main = Screens.launch();
        final GridView grid = loadedGrid(main);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("Cricket Quiz",
                ((TextView) grid.getChildAt(0).findViewById(R.id.txt_grid_appname)).getText().toString());
        assertEquals(SERVED_APPS, appNames(grid));
        final NetworkImageView icon = grid.getChildAt(0).findViewById(R.id.appicon);
        Screens.idleUntil(() -> icon.getDrawable() != null);

        // Clicks position 1, Hindi Shayari; the started intent is recorded on the activity's
        // shadow rather than run.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.hindishayari", store.getDataString());

        // Waits until the server has counted the report, then starts the main screen a second
        // time. The counter must still be 1, so only the first start reports.
        Screens.idleUntil(() -> adService.downloadCount(packageName) > reportedBefore);
        loadedGrid(Screens.launch());
        assertEquals(1, reports.get());
    }

    @Test
    public void moreAppsShowsTheAppsOnlyWhenConnected() throws Exception {
        Activity main = Screens.launch();
        loadedGrid(main);
        main.findViewById(R.id.btn_moreapp).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(SERVED_APPS, appNames((GridView) shadowOf(dialog).getView()));
        dialog.dismiss();

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityReceiver.isConnected() is false, so the button must
        // show a toast and build no dialog, which leaves the latest dialog the same object.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.btn_moreapp).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        Activity main = Screens.launch();
        main.onBackPressed();
        // AlertDialog button clicks reach their listener through a Handler message, hence the
        // looper idle before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    /** Starts the app against a server that answers getad.php with reply; returns its ads grid. */
    static GridView gridAfterReply(String reply) throws Exception {
        final byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port; every path, reports and icons included, gets
        // the same 200 reply.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Set before the launch so the app's ad request goes to this server.
            System.setProperty(AdServiceStandIn.SETTING,
                    "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
            final AtomicInteger answered = requests("getad.php", RequestQueue.RequestEvent.REQUEST_FINISHED);
            Activity main = Screens.launch();
            // REQUEST_FINISHED fires on error replies too, so this also ends for malformed bodies;
            // only then is the server stopped.
            Screens.idleUntil(() -> answered.get() == 1);
            return main.findViewById(R.id.ads_gridview);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void gridIsFilledOnlyWhenAdsWereParsed() throws Exception {
        // A reply with success 0 and one that is not JSON must both leave the grid hidden and
        // without an adapter.
        for (String noAds : new String[] {"{\"success\":0}", "not json"}) {
            GridView grid = gridAfterReply(noAds);
            assertEquals(noAds, View.GONE, grid.getVisibility());
            assertNull(noAds, grid.getAdapter());
        }
        // The middle ad lacks package_name: only the ad before it is kept, and the ad after it is
        // dropped as well.
        GridView grid = gridAfterReply("{\"success\":1,\"data\":["
                + "{\"app_name\":\"Kept\",\"package_name\":\"com.example.kept\",\"app_icon\":\"\"},"
                + "{\"app_name\":\"No package\",\"app_icon\":\"\"},"
                + "{\"app_name\":\"After\",\"package_name\":\"com.example.after\",\"app_icon\":\"\"}]}");
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(Arrays.asList("Kept"), appNames(grid));
    }
}
