/*
 * Opens activities the way the app chains them, through the manifest and the intents that were
 * actually started rather than named classes, and runs the main looper until a condition holds.
 */
package com.belrotia.hindi.jokes.latest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens screens as the app joins them: from the manifest, and from the intents that they start. */
public class Screens {

    /** The manifest's launcher activity, started with the launcher intent. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(launcher);
    }

    /** The activity that from started last, as the manifest declares it. */
    public static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so two follows on one activity
        // take two different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no activity started");
        }
        return open(next);
    }

    private static Activity open(Intent intent) throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // getActivityInfo throws for an activity that the manifest does not declare.
        String name = packageManager.getActivityInfo(intent.getComponent(), 0).name;
        // setup() runs create, start, postCreate and resume, then makes the window visible, so the
        // views are laid out.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Runs the main looper until done, for up to ten seconds, moving its clock on as well: the
     * image loader hands its responses on after a delay.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // Each round moves the looper clock on 10 ms and runs what has come due, then sleeps
            // 10 ms of real time for Volley's threads. A task posted 100 ms ahead runs after about
            // ten rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
