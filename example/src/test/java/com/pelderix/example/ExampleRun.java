/*
 * A Robolectric test that plays the device's part for ExampleActivity. Each pass runs queued
 * main-looper work, then takes the next activity start the app asked for, builds that activity
 * from the intent, presses back and destroys it. The loop stops once allEnded is true or 30
 * seconds have passed, and the assertion then fails if any format never ended.
 */
package com.pelderix.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the example app on Robolectric. It plays the device's part: it opens each ad screen the
 * SDK starts and, like a user, goes back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        ActivityController<ExampleActivity> app = Robolectric.buildActivity(ExampleActivity.class).setup();
        // The deadline is 30 000 ms from now; a run that hangs fails at the assertion instead of
        // looping forever.
        long end = System.currentTimeMillis() + 30000;
        while (!app.get().allEnded() && System.currentTimeMillis() < end) {
            // Runs tasks posted to the main looper, such as those from AdtAds.runOnUiThread, which
            // would otherwise never run under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app.get()).getNextStartedActivity();
            // An intent with no component names no class to build, so it is skipped.
            if (started != null && started.getComponent() != null) {
                Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("[example] the SDK opens " + screen.getSimpleName() + "; the user goes back");
                ActivityController<? extends Activity> opened = Robolectric.buildActivity(screen, started).setup();
                // After back, the activity is taken through pause, stop and destroy, so onDestroy
                // callbacks run; InteractiveActivity, for one, reports its close there.
                opened.get().onBackPressed();
                opened.pause().stop().destroy();
            }
            // The short sleep gives background threads, such as those in LoadExecutor, time to
            // post their results.
            Thread.sleep(20);
        }
        app.pause().stop().destroy();
        assertTrue(app.get().allEnded());
    }
}
