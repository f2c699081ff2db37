/*
 * Robolectric tests that drive the splash screen and the home screen through their lifecycles and
 * user actions. They check the intents each screen starts, the permissions it asks for, its menu
 * and its exit dialog. Every test builds a fresh MainActivity through home(). Tests grant
 * permissions before a click when that click should reach the camera or gallery rather than a
 * permission request. The tests read activity fields such as toolbar, the buttons, tempImageFile
 * and the splash images directly, so those fields must stay visible to this package.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import static com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The splash and home screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // This must run before any activity in the test is built, because the first FileProvider
        // lookup fills the cache again.
        forgetFileProviderRoots();
    }

    private static MainActivity home() {
        // setup() runs create, start, resume and visible, so the home screen is fully shown and
        // has already made its permission request when a test gets it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashFadesInItsImagesInTurnThenOpensHome() {
        // Only create() runs here, so the starting visibilities can be checked before start and
        // resume begin the fades.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // The first image is found by id, while the other three are read from SplashActivity's own
        // fields.
        View[] images = {splash.findViewById(R.id.ivImg1), splash.image2, splash.image3, splash.image4};
        assertEquals(View.VISIBLE, images[0].getVisibility());
        for (int i = 1; i < 4; i++)
            assertEquals(View.INVISIBLE, images[i].getVisibility());
        // The elapsed uptime from start() to visible() is compared against four fade lengths. For
        // example, if fourthAnimation lasts 500 ms, at least 2000 ms must have passed.
        long start = SystemClock.uptimeMillis();
        controller.start().resume().visible();
        // The four fades played one after another, not together
        assertTrue(SystemClock.uptimeMillis() - start >= 4 * splash.fourthAnimation.getDuration());
        for (View image : images)
            assertEquals(View.VISIBLE, image.getVisibility());
        // Robolectric records the started intent instead of launching it, so the splash's hand-off
        // to MainActivity and its own finish() can both be checked here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsItsTitleAndButtonsAndAsksForPermissions() {
        MainActivity main = home();
        assertEquals(main.getString(R.string.app_name), main.toolbar.getTitle().toString());
        assertEquals("Camera", main.btnCamera.getText().toString());
        assertEquals("Gallery", main.btnGallery.getText().toString());
        assertEquals("My Creation", main.btnCreation.getText().toString());
        // containsAll is used, so the order of the three permissions and any extra ones in the
        // same request do not matter.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
    }

    @Test
    public void cameraSendsTheTempFileUriAndOpensTheEditorOnIt() {
        // Permissions are granted before the screen is built, so the camera click goes straight to
        // the capture intent.
        grantAll();
        MainActivity main = home();
        main.btnCamera.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(101, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The output Uri must be a content Uri whose authority is the package name followed by
        // .provider.
        assertEquals(main.getPackageName() + ".provider", output.getAuthority());
        assertTrue(output.getPath().endsWith("/.tempCameraImage.jpg"));
        // The result carries no data, because the camera writes to the EXTRA_OUTPUT Uri; the
        // editor is expected to open on tempImageFile's path.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(MasterFrameActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(main.tempImageFile.getPath(), editor.getStringExtra("SelectedImagePath"));
    }

    @Test
    public void galleryCopiesThePickIntoTheTempFileOnlyWithPermissions() throws Exception {
        MainActivity main = home();
        // Nothing is granted yet, so these two clicks must lead only to permission requests.
        main.btnCamera.performClick();
        main.btnGallery.performClick();
        // Every started intent is drained, and each must be a permission request, so neither the
        // camera nor the gallery may have opened.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; )
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());

        grantAll();
        main.btnGallery.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(100, pick.requestCode);
        File picked = writePicture(new File(main.getCacheDir(), "picked.png"));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(main.tempImageFile.toPath()));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(MasterFrameActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(main.tempImageFile.getPath(), editor.getStringExtra("SelectedImagePath"));
    }

    @Test
    public void menuSharesRatesListsMoreAppsAndOpensThePolicy() {
        MainActivity main = home();
        ShadowActivity shadow = shadowOf(main);
        // Each click pops its own intent with getNextStartedActivity, so every assertion reads the
        // intent of the item just clicked.
        shadow.clickMenuItem(R.id.action_share);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));
        shadow.clickMenuItem(R.id.action_rate_us);
        assertEquals("market://details?id=" + main.getPackageName(), shadow.getNextStartedActivity().getDataString());
        shadow.clickMenuItem(R.id.action_get_more);
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        shadow.clickMenuItem(R.id.action_privacy_policy);
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());

        // With checkActivities(true), starting an intent that no installed activity resolves
        // throws ActivityNotFoundException. No market app exists in the test, so rate-us must fall
        // back to the toast, which is matched exactly.
        shadowOf(main.getApplication()).checkActivities(true);
        shadow.clickMenuItem(R.id.action_rate_us);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExitingAndNoKeepsTheApp() {
        MainActivity main = home();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the button's click handling and the dialog dismissal run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // The second round takes the positive button, which must finish the activity.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
