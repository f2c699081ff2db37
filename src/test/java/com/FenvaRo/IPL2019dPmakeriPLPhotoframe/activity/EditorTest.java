/*
 * Robolectric tests, run with native graphics so pixels are really drawn, for MasterFrameActivity
 * and the screens it opens for frames and text. Before each test, the editor opens on a small
 * picture written to the cache folder. Helpers send synthetic touches, read pixels by drawing a
 * view into a bitmap, and compare shown bitmaps with drawable resources. Results from child
 * screens are passed back by hand through receiveResult, using the request code the editor used.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import static android.view.MotionEvent.*;
import static com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity.TestSupport.*;
import static com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers.StickerViews.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers.DrawableSticker;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers.StickerView;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers.TextSticker;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The editor and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * A new editor is built before every test, so no panel or sticker state carries over.
     */
    private MasterFrameActivity editor;
    private StickerView stickerView;

    @Before
    public void openEditor() throws Exception {
        // The test picture is 40 px wide, red on the left and blue on the right, as the flip and
        // save tests below rely on.
        editor = openEditorOn(writePicture(new File(app().getCacheDir(), "photo.png")));
        stickerView = editor.findViewById(R.id.sticker_view);
    }

    private static MasterFrameActivity openEditorOn(File photo) {
        // The photo path travels in the SelectedImagePath extra, which the first-run test reads
        // back.
        return Robolectric.buildActivity(MasterFrameActivity.class, new Intent(app(), MasterFrameActivity.class)
                .putExtra("SelectedImagePath", photo.getPath())).setup().get();
    }

    private void tap(int id) {
        editor.findViewById(id).performClick();
        // Idling after the click lets posted work, such as animations or list layout, run before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks child 0 of the toolbar, which the tests use as the back arrow.
     */
    private static void tapBackArrow(Activity screen) {
        ((ViewGroup) screen.findViewById(R.id.toolbar)).getChildAt(0).performClick();
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and no meta keys are set. The return value tells
        // whether the view consumed the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Uses a single MOVE straight to the end point, so the whole offset arrives in one step.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, ACTION_DOWN, x0, y0);
        touch(view, ACTION_MOVE, x1, y1);
        touch(view, ACTION_UP, x1, y1);
    }

    private static MotionEvent twoFingers(int action, float x0, float x1) {
        // Both fingers are at y 100 with pointer ids 0 and 1, so only their horizontal distance
        // changes.
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[1].x = x1;
        coords[0].y = coords[1].y = 100;
        return MotionEvent.obtain(0, 0, action, 2, new int[]{0, 1}, coords, 0, 1, 1, 0, 0, 0, 0);
    }

    private static int pixel(View view, int x, int y) {
        // The whole view is drawn into an ARGB bitmap, so an untouched pixel reads 0, fully
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    // Within what JPEG keeps of a colour
    private static void assertClose(int expected, int actual) {
        // Checks the blue, green and red bytes (shifts 0, 8 and 16), each within 40, and ignores
        // alpha. Expecting 0xFFFF0000 and reading 0xFFF00810 gives differences of 16, 8 and 15, so
        // it passes.
        for (int shift = 0; shift < 24; shift += 8)
            assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 40);
    }

    private static Bitmap shown(ImageView view) {
        // The cast fails if the view shows anything other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private boolean shows(ImageView view, Object drawableId) {
        // sameAs compares size and pixels, not object identity, so a fresh decode of the same
        // resource matches.
        return shown(view).sameAs(((BitmapDrawable) editor.getDrawable((Integer) drawableId)).getBitmap());
    }

    private void addSticker(int position) {
        // The tap is sent as touch events at 2 px inside the item's left edge, in list
        // coordinates, so the list's own touch handling picks the item.
        View item = editor.stickerList.getChildAt(position);
        touch(editor.stickerList, ACTION_DOWN, item.getLeft() + 2, 2);
        touch(editor.stickerList, ACTION_UP, item.getLeft() + 2, 2);
    }

    @Test
    public void editorShowsThePhotoSquareWithItsListsAndTheFrameButtonBlinksOnFirstRunOnly() {
        // Matches the 40 px width of the picture written in openEditor.
        assertEquals(40, shown(editor.photoImage).getWidth());
        int width = Utils.getScreenWidth(editor);
        assertEquals(width, editor.imageContainer.getWidth());
        assertEquals(width, editor.imageContainer.getHeight());
        assertEquals(Utils.stickers.size(), editor.stickerList.getChildCount());
        assertEquals(Utils.effects.size(), editor.effectList.getChildCount());
        // The draw palette drops the transparent entry, so 13 colours give 12 items.
        assertEquals(Utils.getColors().size() - 1, editor.drawColorList.getChildCount());
        assertNotNull(editor.animator);
        // A second editor opened in the same test gets no animator, so the blink runs only on the
        // first run.
        assertNull(openEditorOn(new File(editor.getIntent().getStringExtra("SelectedImagePath"))).animator);
    }

    @Test
    public void photoIsDraggedWithOneFingerAndPinchZoomedWithTwo() {
        float[] fitted = new float[9];
        float[] values = new float[9];
        editor.photoImage.getImageMatrix().getValues(fitted);
        // The fitted scale is the container width over 40; for example, a 480 px container gives
        // 12.
        assertEquals(editor.imageContainer.getWidth() / 40f, fitted[Matrix.MSCALE_X], 0.01);
        // Dragging from (10,10) to (40,30) must shift the photo's translation by exactly (30,20).
        drag(editor.imageContainer, 10, 10, 40, 30);
        editor.photoImage.getImageMatrix().getValues(values);
        assertEquals(fitted[Matrix.MTRANS_X] + 30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(fitted[Matrix.MTRANS_Y] + 20, values[Matrix.MTRANS_Y], 0.01);

        touch(editor.photoImage, ACTION_DOWN, 100, 100);
        // The fingers start 50 px apart (100 and 150) and then move to 100 px apart (50 and 150).
        // The distance doubles, so the scale must double.
        editor.photoImage.dispatchTouchEvent(twoFingers(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 100, 150));
        editor.photoImage.dispatchTouchEvent(twoFingers(ACTION_MOVE, 50, 150));
        editor.photoImage.getImageMatrix().getValues(values);
        assertEquals(2 * fitted[Matrix.MSCALE_X], values[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void frameChosenInTheGridIsShownOverThePhoto() throws Exception {
        tap(R.id.tvFrameStyle);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(180, request.requestCode);
        SelectFrameActivity select = start(request.intent);
        assertEquals(Utils.frames.size(), select.frameGrid.getAdapter().getCount());
        // Choosing item 1 finishes the grid. Its result is then passed back to the editor by hand.
        select.frameGrid.performItemClick(null, 1, 0);
        assertTrue(select.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(shows(editor.frameImage, Utils.frames.get(1)));
    }

    @Test
    public void changePhotoAsksForStorageThenPicksANewPhoto() throws Exception {
        tap(R.id.tvChangePhoto);
        assertEquals("Storage Permission Require", ShadowToast.getTextOfLatestToast());
        // Code 151 is used both for the storage request and, once access is granted, for the photo
        // picker.
        assertEquals(151, shadowOf(editor).getLastRequestedPermission().requestCode);
        shadowOf(editor).getNextStartedActivityForResult();
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        grantAll();
        tap(R.id.tvChangePhoto);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(151, pick.requestCode);
        Bitmap before = shown(editor.photoImage);
        File other = writePicture(new File(app().getCacheDir(), "other.png"));
        // The picked photo comes back as a file URI in the result data.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        assertNotSame(before, shown(editor.photoImage));
        assertSame(editor.bitmap, shown(editor.photoImage));
    }

    @Test
    public void textIsTypedStyledAndAddedAsASticker() throws Exception {
        grantAll();
        tap(R.id.tvText);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(160, request.requestCode);
        AddTextActivity add = start(request.intent);
        // Done with empty text shows a toast and keeps the screen open.
        shadowOf(add).clickMenuItem(R.id.done);
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.textInput.setText("Hello");
        assertEquals("Hello", add.previewText.getText().toString());
        add.findViewById(R.id.ivFontColor).performClick();
        assertEquals(View.VISIBLE, add.colorList.getVisibility());
        // Colour item 2 must apply to both the preview and the input, and picking it hides the
        // list.
        add.colorList.performItemClick(null, 2, 0);
        int colour = (Integer) add.colorValues.get(2);
        assertEquals(colour, add.previewText.getCurrentTextColor());
        assertEquals(colour, add.textInput.getCurrentTextColor());
        assertNotEquals(View.VISIBLE, add.colorList.getVisibility());

        add.findViewById(R.id.ivFontStyle).performClick();
        assertEquals(View.VISIBLE, add.fontGrid.getVisibility());
        // With the font grid open, the back arrow closes the grid instead of leaving the screen.
        tapBackArrow(add);
        assertNotEquals(View.VISIBLE, add.fontGrid.getVisibility());
        assertFalse(add.isFinishing());
        add.findViewById(R.id.ivFontStyle).performClick();
        add.fontGrid.performItemClick(null, 1, 0);
        assertEquals(Utils.fonts[1], add.fontStyle);
        assertSame(add.previewText.getTypeface(), add.textInput.getTypeface());
        assertNotEquals(View.VISIBLE, add.fontGrid.getVisibility());

        shadowOf(add).clickMenuItem(R.id.done);
        assertTrue(add.isFinishing());
        Intent result = shadowOf(add).getResultIntent();
        assertEquals("Hello", result.getStringExtra("addTextByUser"));
        assertEquals(colour, result.getIntExtra("addTextColor", 0));
        assertEquals(Utils.fonts[1], result.getStringExtra("addTextFontStyle"));
        // The text, colour and font come back in the result extras, and the editor turns them into
        // a text sticker.
        shadowOf(editor).receiveResult(request.intent, shadowOf(add).getResultCode(), result);
        assertTrue(stickers(stickerView).get(0) instanceof TextSticker);
    }

    @Test
    public void stickerListTapAddsTheStickerOnlyWithStoragePermissions() {
        tap(R.id.tvSticker);
        assertEquals(View.VISIBLE, editor.stickerList.getVisibility());
        // Without storage permission, the tap asks under code 110 and adds nothing.
        addSticker(1);
        assertTrue(stickers(stickerView).isEmpty());
        assertEquals(110, shadowOf(editor).getLastRequestedPermission().requestCode);

        grantAll();
        addSticker(1);
        assertEquals(1, stickers(stickerView).size());
        assertTrue(stickers(stickerView).get(0) instanceof DrawableSticker);
    }

    @Test
    public void stickerIsKeptInsideTheImageAndDeletedThroughItsIcon() {
        grantAll();
        addSticker(0);
        // Dragging the sticker from the centre towards (-500,-500) must stop it flush with the
        // image's top-left corner.
        drag(editor.imageContainer, stickerView.getWidth() / 2f, stickerView.getHeight() / 2f, -500, -500);
        RectF bounds = bounds(stickers(stickerView).get(0));
        assertEquals(0, bounds.left, 0.01);
        assertEquals(0, bounds.top, 0.01);
        float[] icons = icons(stickerView);
        // A zero-length drag on the first icon's position acts as a tap on it, which deletes the
        // sticker.
        drag(stickerView, icons[0], icons[1], icons[0], icons[1]);
        assertTrue(stickers(stickerView).isEmpty());
    }

    @Test
    public void drawingTakesColourWidthUndoRedoClearAndDone() {
        tap(R.id.tvDraw);
        assertSame(editor.imageContainer, editor.paintView.getParent());
        assertEquals(View.VISIBLE, editor.paintPanel.getVisibility());
        tap(R.id.ivPaintColor);
        editor.drawColorList.performItemClick(null, 2, 0);
        assertNotEquals(View.VISIBLE, editor.drawColorList.getVisibility());
        // Width 30 reaches the paint. A pixel 12 px below the line at y 50 is inside the 15 px
        // half-width, but would fall outside the default width 15, whose half-width is 7.5.
        editor.strokeSeekBar.setProgress(30);
        drag(editor.paintView, 10, 50, 200, 50);
        int colour = (Integer) editor.drawColors.get(2);
        assertEquals(colour, pixel(editor.paintView, 100, 62));

        tap(R.id.ivPaintUndo);
        // After undo, nothing is drawn there, so the pixel reads 0.
        assertEquals(0, pixel(editor.paintView, 100, 50));
        tap(R.id.ivPaintRedo);
        assertEquals(colour, pixel(editor.paintView, 100, 50));
        tap(R.id.ivPaintClearAll);
        // clearAll also emptied the redo history, so redo brings nothing back.
        tap(R.id.ivPaintRedo);
        assertEquals(0, pixel(editor.paintView, 100, 50));

        drag(editor.paintView, 10, 50, 200, 50);
        tap(R.id.tvPaintDone);
        assertNotEquals(View.VISIBLE, editor.paintPanel.getVisibility());
        // After Done, touches are declined but the finished stroke stays visible.
        assertFalse(touch(editor.paintView, ACTION_DOWN, 10, 90));
        assertEquals(colour, pixel(editor.paintView, 100, 50));
    }

    @Test
    public void effectIsLaidOverThePhotoAndEntryZeroClearsIt() {
        tap(R.id.tvEffect);
        assertEquals(View.VISIBLE, editor.effectPanel.getVisibility());
        editor.effectList.performItemClick(null, 2, 0);
        assertTrue(shows(editor.effectImage, Utils.effects.get(2)));
        // Entry 0 leaves the effect layer with no drawable at all.
        editor.effectList.performItemClick(null, 0, 0);
        assertNull(editor.effectImage.getDrawable());
    }

    @Test
    public void flipMirrorsThePhoto() {
        tap(R.id.tvFlip);
        // The red-left, blue-right picture must come out blue on the left and red on the right.
        assertEquals(Color.BLUE, shown(editor.photoImage).getPixel(0, 0));
        assertEquals(Color.RED, shown(editor.photoImage).getPixel(39, 0));
        // With a missing file the editor shows no bitmap, and flip keeps it that way.
        editor = openEditorOn(new File(app().getCacheDir(), "missing.png"));
        tap(R.id.tvFlip);
        assertNull(shown(editor.photoImage));
    }

    @Test
    public void backClosesTheOpenPanelsInOrderBeforeLeaving() {
        // Each back press closes one panel in turn: sticker list, effect panel, draw colours, then
        // the paint panel, and only then the editor itself.
        tap(R.id.tvSticker);
        tapBackArrow(editor);
        assertNotEquals(View.VISIBLE, editor.stickerList.getVisibility());
        tap(R.id.tvEffect);
        editor.onBackPressed();
        assertNotEquals(View.VISIBLE, editor.effectPanel.getVisibility());

        tap(R.id.tvDraw);
        drag(editor.paintView, 10, 50, 200, 50);
        tap(R.id.ivPaintColor);
        editor.onBackPressed();
        assertNotEquals(View.VISIBLE, editor.drawColorList.getVisibility());
        assertEquals(View.VISIBLE, editor.paintPanel.getVisibility());
        editor.onBackPressed();
        assertNotEquals(View.VISIBLE, editor.paintPanel.getVisibility());
        // Leaving the paint panel with back, unlike Done, removes the strokes.
        assertEquals(0, pixel(editor.paintView, 100, 50));
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveRendersTheImageAreaIntoTheAppFolderAndOpensTheShareScreen() {
        grantAll();
        addSticker(1);
        // A sticker is added first so the render can be checked for it.
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imgPath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)), saved.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is as wide as the square image container.
        assertEquals(editor.imageContainer.getWidth(), image.getWidth());
        int width = image.getWidth();
        // Points at 1/8 and 7/8 of the width, half-way down, must be red and blue, so the photo
        // fills the area.
        assertClose(Color.RED, image.getPixel(width / 8, width / 2));
        assertClose(Color.BLUE, image.getPixel(width * 7 / 8, width / 2));
        Bitmap sticker = ((BitmapDrawable) editor.getDrawable((Integer) Utils.stickers.get(1))).getBitmap();
        // The centre of the saved image must match the sticker's own centre pixel, so a new
        // sticker sits in the middle.
        assertClose(sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2), image.getPixel(width / 2, width / 2));
        // Locked for the render: no flip icon beside the sticker's top-right corner
        assertClose(Color.BLUE, image.getPixel(width / 2 + sticker.getWidth() / 2 + 8, width / 2 - sticker.getHeight() / 2 - 8));
        // The editor's bitmap is handed to the share screen through Utils.finalBitmap.
        assertSame(Utils.finalBitmap, editor.bitmap);
        assertTrue(editor.isFinishing());
    }
}
