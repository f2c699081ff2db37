/*
 * Smoke test that starts the launcher activity named in the manifest under Robolectric. It
 * advances the main looper in 100 ms steps until that activity starts another, then fully builds
 * the next activity and prints its class and title. If no hand-over happens within ten simulated
 * seconds, the test fails.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: Robolectric stands for the device. Reads the launcher activity from the manifest,
 * starts it as Android would and lets it run until it hands over to the next screen.
 * Run with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is built from the manifest's launcher entry, the same way the home
        // screen would start the app.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().getActivityInfo(launch.getComponent(), 0);
        System.out.println("Starting " + info.name);
        // setup() runs the activity through create, start and resume.
        Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup();
        Intent next = null;
        // Up to 100 steps of 100 ms, ten seconds of looper time in all. idleFor also runs delayed
        // posts that fall due within each step.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null)
            throw new AssertionError(info.name + " did not hand over");
        // The next screen is built from the recorded intent, so it receives the same component and
        // extras.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Reached " + home.getClass().getName() + ": " + home.getTitle());
    }
}
