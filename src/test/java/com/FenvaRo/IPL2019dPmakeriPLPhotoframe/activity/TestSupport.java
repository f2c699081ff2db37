/*
 * Static helpers that the screen tests import. They give the Robolectric application, grant the
 * three runtime permissions, write a picture with known pixels, launch the activity a recorded
 * intent names, and poll the main looper until background work is done. The only shared state they
 * touch is FileProvider's static root cache, which they clear.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Set-up the screen tests share: permissions, a test picture, the next screen, waiting for background work. */
final class TestSupport {

    static Application app() {
        // Robolectric creates a new application for each test, so grants made on it do not carry
        // over to the next test.
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each test gets its own external storage folder, but FileProvider keeps the first one it saw
     * for the JVM's life: forget it, as a fresh start of the app would.
     */
    static void forgetFileProviderRoots() throws Exception {
        // The field is private and is reached by name, so if it is renamed, getDeclaredField
        // throws NoSuchFieldException and every setUp that calls this fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void grantAll() {
        // Grants go on the shadow application, so checks made through any of its activities see
        // them; they affect only checks made after this call.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A PNG whose left half is red and right half blue. */
    static File writePicture(File file) throws Exception {
        // The bitmap is 40 by 20. eraseColor makes it all red, then columns 20 to 39 are painted
        // blue, so pixel (19,0) is red and pixel (20,0) is blue.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++)
            for (int y = 0; y < 20; y++)
                bitmap.setPixel(x, y, Color.BLUE);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the saved pixels match exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the screen the given intent names, as Android would. */
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The intent must name an explicit component. asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast to T is unchecked, so a wrong caller type fails only at the caller's
        // assignment. The intent is passed to buildActivity so the screen sees it, with its
        // extras, through getIntent().
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for work on real background threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about five seconds. Each round idles the main
        // looper so callbacks that background threads post to it can run.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }
}
