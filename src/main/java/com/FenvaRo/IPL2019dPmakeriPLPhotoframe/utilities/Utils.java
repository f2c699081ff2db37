/*
 * Holds app-wide static state: the drawable-id lists the editor offers, the font asset paths, and
 * the last saved bitmap handed to the share screen. Small helpers cover screen width, stream
 * copying, JPEG saving with a media scan, single-permission prompts, fade animations, hiding the
 * keyboard and toasts. The lists are shared mutable statics, so one screen's changes are seen by
 * every other. Only getColors hands out a fresh copy on each call.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shared lists (frames, stickers, effects, fonts, colours) and small helpers used by the screens.
 */
public final class Utils {

    /** Publisher name for the store's "more apps" search. */
    public static String developerName = "Photo Frame Studio";

    /** The last saved picture, shown by the share screen. */
    public static Bitmap finalBitmap;

    // Boxed drawable ids; callers read them as (Integer) list.get(i)
    public static ArrayList frames = new ArrayList<>(Arrays.asList(
            R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3));

    public static ArrayList stickers = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4));

    // Entry 0 is "no effect": a tap on it clears the effect layer
    public static ArrayList effects = new ArrayList<>(Arrays.asList(
            R.drawable.effect_none, R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3));

    // Asset paths for Typeface.createFromAsset
    public static String[] fonts = {
            "fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};

    /**
     * Holds only static members, so it is never instantiated.
     */
    private Utils() {
    }

    /**
     * A new list on each call, since callers remove entry 0. Entry 0 is transparent ("no colour"),
     * so the palettes that drop it still offer white.
     */
    public static ArrayList getColors() {
        // Thirteen entries. A palette that drops entry 0 has twelve, starting with white.
        return new ArrayList<>(Arrays.asList(
                Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE,
                Color.YELLOW, Color.CYAN, Color.MAGENTA, 0xFFFF9800, 0xFF9C27B0, 0xFF795548,
                Color.GRAY));
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Default grid cell: half the screen width
    public static int getDefaultColumnWidth(Context context) {
        // Integer division: 1080 gives 540, and 1081 also gives 540.
        return getScreenWidth(context) / 2;
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // read may fill only part of the buffer, so only count bytes are written; -1 marks the end
        // of input. Neither stream is closed here, so the caller owns both.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * Writes the bitmap as a new JPEG into the app's folder on external storage (the folder
     * MyCreationActivity lists), tells the media scanner and returns the file's path, or null
     * when writing fails.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The folder is named by the app_name string and sits at the root of external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        // The result is not checked. If the folder cannot exist, the FileOutputStream below throws
        // and the method returns null.
        dir.mkdirs();
        // The name comes from the current time in milliseconds, so each save normally creates a
        // new file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // Runs even if compress throws. An IOException from close also ends in a null
                // return.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        String path = file.getAbsolutePath();
        // scanFile returns at once and scans in the background, so the path is returned before the
        // media index may list the file.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
        return path;
    }

    /**
     * True when the permission is granted; otherwise shows the message, requests the permission
     * under requestCode and returns false.
     */
    public static boolean checkAndRequestPermission(Activity activity, int requestCode, String permission,
                                                    String message) {
        // When the permission is already granted, no toast is shown and nothing is requested.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        showToast(activity, message, Toast.LENGTH_SHORT);
        // The answer comes back later through the activity's permission-result callback under
        // requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    // Visibility changes at once, so callers can test getVisibility() straight after
    public static void showView(Activity activity, View view, int duration) {
        // duration is in milliseconds and is used as the length of the fade.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(duration);
        view.startAnimation(fade);
    }

    // The parent keeps drawing a hidden child while its animation runs, so the fade-out shows
    public static void hideView(Activity activity, View view, int visibility, int duration) {
        // The caller chooses the end state, such as GONE or INVISIBLE.
        view.setVisibility(visibility);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(duration);
        view.startAnimation(fade);
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        // Hides the soft keyboard for the window that holds editText, passing no flags.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
