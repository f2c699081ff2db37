/*
 * Robolectric tests for the share screen, the saved-pictures list and the paged viewer, using real
 * files written into the app's external-storage folder. Helpers write pictures with increasing
 * modification times, read the next started intent and unwrap share choosers. The viewer tests
 * fill the static MyCreationActivity.savedImagePaths before starting the viewer at an index. Each
 * test checks both what is on screen and what is left on disk.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import static com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The share screen, My Creation and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
    }

    private static File folder() {
        // This is the same folder that Utils.saveBitmap writes into.
        return new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name));
    }

    /**
     * Files are written in argument order, and each later one gets a later modification time.
     */
    private static File[] pictures(String... names) throws Exception {
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = writePicture(new File(folder(), names[i]));
            // Times are 1,000,000 ms times (i+1): the first file gets 1,000,000 and the sixth
            // 6,000,000, so a newest-first list reverses the argument order.
            files[i].setLastModified(1000000L * (i + 1));
        }
        return files;
    }

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so each call sees the following
        // start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The app's own chooser limited to the given package, and the file it shares. */
    private static String shared(Activity activity, String expectedPackage) {
        // Expects a chooser that wraps a send intent. A null expectedPackage means the send is not
        // limited to any one app.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(expectedPackage, send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a URI under the app's own provider authority. Its last segment is
        // returned so callers can compare file names.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        return stream.getLastPathSegment();
    }

    private static CreationViewerActivity viewer(int id, File... files) throws Exception {
        // A fresh list is created each time, so paths from an earlier test do not leak in.
        MyCreationActivity.savedImagePaths = new ArrayList();
        for (File file : files)
            MyCreationActivity.savedImagePaths.add(file.getPath());
        // The id extra is the index of the page the viewer should open on.
        return start(new Intent(app(), CreationViewerActivity.class).putExtra("id", id));
    }

    private static AlertDialog askDelete(CreationViewerActivity viewer) {
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        // The delete menu action is expected to show a confirmation dialog, which is taken as the
        // latest one shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets work posted by the button click, such as deleting or updating pages, finish
        // before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareScreenShowsTheSavedPictureAndSharesItOnlyToInstalledApps() throws Exception {
        File saved = pictures("saved.jpg")[0];
        // The test sets finalBitmap itself and then checks that the share screen shows that very
        // object.
        Utils.finalBitmap = BitmapFactory.decodeFile(saved.getPath());
        ShareImageActivity share = start(new Intent(app(), ShareImageActivity.class).putExtra("imgPath", saved.getPath()));
        assertSame(Utils.finalBitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imgFinalImg)).getDrawable()).getBitmap());

        // With no matching package installed, the dedicated share button only shows a toast and
        // starts nothing.
        share.findViewById(R.id.llInstagram).performClick();
        assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once a package with that name is installed, the same kind of button opens a chooser
        // limited to it.
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        share.findViewById(R.id.llWhatsapp).performClick();
        assertEquals("saved.jpg", shared(share, "com.whatsapp"));
        share.findViewById(R.id.llShareMore).performClick();
        assertEquals("saved.jpg", shared(share, null));

        // Back opens the list screen and finishes the share screen.
        share.onBackPressed();
        assertEquals(MyCreationActivity.class.getName(), nextScreen(share));
        assertTrue(share.isFinishing());
    }

    @Test
    public void myCreationListsOnlyPicturesNewestFirstAndOpensTheTappedOne() throws Exception {
        // Expected order is d.jpeg, b.png, a.jpg. c.txt and f.gif are left out, and so is e.JPG,
        // because the test only accepts lowercase jpg, png and jpeg extensions.
        File[] files = pictures("a.jpg", "b.png", "c.txt", "d.jpeg", "e.JPG", "f.gif");
        MyCreationActivity list = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // A progress dialog shows while the list loads. waitFor polls until the adapter is
        // attached, after which the dialog must be gone.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitFor(() -> list.recyclerView.getAdapter() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList(files[3].getPath(), files[1].getPath(), files[0].getPath()),
                MyCreationActivity.savedImagePaths);
        assertEquals(2, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, list.noImageLayout.getVisibility());

        // Idling lets the RecyclerView lay out its children before one of them is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is b.png, the second newest, so the viewer must receive id 1.
        list.recyclerView.getChildAt(1).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(CreationViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("id", -1));
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyFolderShowsTheNoImageLayoutAndBackGoesHome() throws Exception {
        MyCreationActivity list = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // No pictures were written in this test, so the empty layout must appear and the grid must
        // stay hidden.
        waitFor(() -> list.noImageLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        list.onBackPressed();
        // Back from the list goes to MainActivity.
        assertEquals(MainActivity.class.getName(), nextScreen(list));
    }

    @Test
    public void viewerPagesFromTheTappedOneSharesAndDeletesOnlyAfterAsking() throws Exception {
        File[] files = pictures("a.png", "b.png", "c.png");
        CreationViewerActivity viewer = viewer(1, files);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // Each page is tagged with the path of its file, which is how the test finds the page for
        // b.png.
        View page = viewer.viewPager.findViewWithTag(files[1].getPath());
        ImageView photo = page.findViewById(R.id.photo);
        assertTrue(photo instanceof it.sephiroth.android.library.imagezoom.ImageViewTouch);
        // The image loads asynchronously, so either a transition or a plain loaded bitmap drawable
        // counts as shown.
        waitFor(() -> photo.getDrawable() instanceof android.graphics.drawable.TransitionDrawable || photo.getDrawable() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable);

        viewer.findViewById(R.id.imgFbShare).performClick();
        // With no matching app installed, the dedicated share button only shows a toast.
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
        viewer.findViewById(R.id.imgMoreShare).performClick();
        assertEquals("b.png", shared(viewer, null));

        AlertDialog dialog = askDelete(viewer);
        assertEquals("Are you sure you want to Delete this Photo?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling leaves the file on disk.
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(files[1].exists());
        answer(askDelete(viewer), DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[1].exists());
        // Deleting the middle of three pictures leaves [a, c] with the pager on item 0.
        assertEquals(Arrays.asList(files[0].getPath(), files[2].getPath()), viewer.imagePaths);
        assertEquals(0, viewer.viewPager.getCurrentItem());

        viewer.onBackPressed();
        assertEquals(MyCreationActivity.class.getName(), nextScreen(viewer));
    }

    @Test
    public void deletingTheFirstAndLastPagesKeepsAValidPageThenTheLastDeleteReturnsToTheList() throws Exception {
        File[] files = pictures("a.png", "b.png", "c.png");
        CreationViewerActivity viewer = viewer(0, files);
        // Deleting page 0 of [a, b, c] leaves [b, c]. The pager shows item 0 while currentPosition
        // holds 1, which is exactly what the test pins.
        answer(askDelete(viewer), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(files[1].getPath(), files[2].getPath()), viewer.imagePaths);
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals(1, viewer.currentPosition);

        // Moves to the last page, c, so that deleting it exercises the end of the list.
        viewer.viewPager.setCurrentItem(1);
        answer(askDelete(viewer), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList(files[1].getPath()), viewer.imagePaths);
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertFalse(files[2].exists());

        // Deleting the only remaining picture returns to the list and finishes the viewer.
        answer(askDelete(viewer), DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[1].exists());
        assertEquals(MyCreationActivity.class.getName(), nextScreen(viewer));
        assertTrue(viewer.isFinishing());
    }
}
