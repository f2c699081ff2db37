/*
 * Editor screen that stacks the photo, a frame image, stickers, drawing surfaces and effects
 * inside one square container, then flattens that container into a bitmap on save. The photo path
 * arrives as the "SelectedImagePath" extra and is decoded into the bitmap field. Later flips,
 * photo changes and the final render replace that field. Tool taps are dispatched by view id in
 * onClickChristmasFrameActivity, which usually calls hidePanels before opening a panel.
 * Sub-screens report back through onActivityResult under request codes 151 (new photo), 160 (text
 * sticker) and 180 (frame). onCreate must run initViews before setupLayout, because every later
 * step uses the views found there.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter.ColorAdapter;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter.EffectAdapter;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter.StickerAdapter;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers.DrawableSticker;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers.StickerView;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers.TextSticker;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.HorizontalListView;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.ImageTouchListener;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.PaintView;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class MasterFrameActivity extends AppCompatActivity {

    int clickCount = 0;
    /**
     * Current working image. It starts as the decoded photo and is replaced by a flip, a changed
     * photo, or the flattened render just before saving.
     */
    Bitmap bitmap;
    FrameLayout imageContainer;
    LinearLayout toolsContainer;
    LinearLayout paintPanel;
    LinearLayout effectPanel;
    HorizontalListView stickerList;
    HorizontalListView effectList;
    HorizontalListView drawColorList;
    ImageView photoImage;
    ImageView frameImage;
    ImageView effectImage;
    SeekBar strokeSeekBar;
    int selectedIndex;
    EffectAdapter effectAdapter;
    StickerAdapter stickerAdapter;
    ColorAdapter drawColorAdapter;
    /**
     * A new one is created on each tvDraw tap, sized to the container and added on top of it. The
     * paint controls and hidePanels act on the most recent one.
     */
    PaintView paintView;
    /**
     * Palette for the drawing tool. It holds Utils.getColors() with its first entry removed.
     */
    ArrayList drawColors;
    private StickerView stickerView;
    /**
     * Kept in a field so onPause can cancel the first-run blink.
     */
    ValueAnimator animator;
    TextView frameStyleText;
    private Toolbar toolbar;
    /**
     * Duration passed to every Utils.showView and Utils.hideView call, so all panels slide in and
     * out at the same speed.
     */
    int animDuration = 524;

    // Mirrors the image horizontally and keeps the result as the current bitmap
    private Bitmap flipBitmap(Bitmap src) {
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors the image left to right. createBitmap re-positions the
        // transformed result, so the output keeps src's width and height.
        matrix.preScale(-1.0F, 1.0F);
        bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bitmap;
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageContainer = (FrameLayout) findViewById(R.id.flImageContainer);
        toolsContainer = (LinearLayout) findViewById(R.id.llToolsContainer);
        paintPanel = (LinearLayout) findViewById(R.id.llPaint);
        effectPanel = (LinearLayout) findViewById(R.id.llEffect);
        photoImage = (ImageView) findViewById(R.id.ivPhoto);
        effectImage = (ImageView) findViewById(R.id.ivEffect);
        frameImage = (ImageView) findViewById(R.id.ivFrame);
        frameStyleText = (TextView) findViewById(R.id.tvFrameStyle);
        stickerList = (HorizontalListView) findViewById(R.id.hlvSticker);
        effectList = (HorizontalListView) findViewById(R.id.hlvColorList);
        drawColorList = (HorizontalListView) findViewById(R.id.hlvDrawColor);
        strokeSeekBar = (SeekBar) findViewById(R.id.sbPaintStroke);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
    }

    /**
     * Adds the sticker only when both storage permissions are held. Otherwise it requests write
     * permission under code 110 and drops this sticker, so the user must pick it again after
     * granting.
     */
    void addImageSticker(Drawable drawable) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    110);
        } else {
            stickerView.addSticker(new DrawableSticker(drawable));
        }
    }

    /**
     * Same permission gate as addImageSticker. A text sticker is built and placed only when both
     * storage permissions are granted.
     */
    private void addTextSticker(String text, int color, String typeFacePath) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    110);
        } else {
            TextSticker sticker = new TextSticker(this);
            // A null or empty string falls back to the placeholder "Enter Text", so the sticker is
            // never blank.
            if (text != null && !text.equals(""))
                sticker.setText(text);
            else
                sticker.setText("Enter Text");

            // A colour extra missing in onActivityResult arrives as 0 and is used as it is.
            if (color != Color.WHITE)
                sticker.setTextColor(color);
            else
                sticker.setTextColor(Color.WHITE);

            // A null font path falls back to the first entry of Utils.fonts.
            if (typeFacePath != null)
                sticker.setTypeface(Typeface.createFromAsset(getAssets(), typeFacePath));
            else
                sticker.setTypeface(Typeface.createFromAsset(getAssets(), Utils.fonts[0]));

            sticker.setTextSize(20.0F);
            sticker.resizeText();
            // New text stickers are always placed at the sticker view's centre, whatever the user
            // tapped.
            stickerView.addStickerAt(sticker, StickerView.CENTER);
        }
    }

    private void setupLayout() {
        setSupportActionBar(toolbar);
        // Square image area sized to the screen width
        imageContainer.setLayoutParams(new LinearLayout.LayoutParams(
                Utils.getScreenWidth(getApplicationContext()),
                Utils.getScreenWidth(getApplicationContext())));
        // loadImage must come before setupAdapters, because the EffectAdapter is handed the bitmap
        // that loadImage decodes.
        loadImage();
        setupAdapters();
        setupStickerView();
        showFirstTimeAnimation();
    }

    private void setListeners() {
        // The touch listener is attached to the photo view only. The frame and effect image views
        // get none here.
        photoImage.setOnTouchListener(new ImageTouchListener());
        toolbar.setNavigationOnClickListener(new MasterFrameBackListener(this));
    }

    private void loadImage() {
        try {
            // decodeFile signals a missing path or undecodable file by returning null. In that
            // case the photo view is simply left without an image.
            bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("SelectedImagePath"));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        photoImage.setImageBitmap(bitmap);
    }

    private void setupAdapters() {
        stickerAdapter = new StickerAdapter(this, Utils.stickers);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new MasterFrameImageListener(this));
        effectAdapter = new EffectAdapter(this, Utils.effects,
                bitmap);
        effectList.setAdapter(effectAdapter);
        effectList.setOnItemClickListener(new MasterFrameEffectListener(this));
        drawColors = Utils.getColors();
        // The first colour returned by Utils.getColors is left out of the drawing palette.
        drawColors.remove(0);
        drawColorAdapter = new ColorAdapter(this, drawColors);
        drawColorList.setAdapter(drawColorAdapter);
        drawColorList.setOnItemClickListener(new MasterFrameDrawColorListener(this));
    }

    private void setupStickerView() {
        stickerView.setupDefaults();
        // Stickers stay movable while editing. Save locks them, and onResume unlocks them again
        // when the user comes back.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setStickerListener(new MasterFrameStickerCallback(this));
    }

    // Blinks the frame style button once, on first launch only
    private void showFirstTimeAnimation() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of false means a missing key counts as the first run. The key is written as
        // true right after the animation starts, so later launches skip it.
        boolean firstTime = preferences.getBoolean("firstTime", false);
        if (!firstTime) {
            int startColor = ContextCompat.getColor(getApplicationContext(), R.color.colorAccent);
            int endColor = ContextCompat.getColor(getApplicationContext(), R.color.transparent);
            // ObjectAnimator calls setBackgroundColor with each value, and ArgbEvaluator blends
            // the colour channel by channel. A repeat count of 10 gives 11 runs of 1051 ms, about
            // 11.6 seconds in all.
            animator = ObjectAnimator.ofInt(frameStyleText, "backgroundColor", startColor,
                    endColor);
            animator.setDuration(1051L);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatCount(10);
            animator.start();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstTime", true);
            editor.apply();
        }
    }

    private void setupSeekBar() {
        // Each tvDraw tap resets the stroke slider to 15 and registers a new listener for the
        // fresh PaintView.
        strokeSeekBar.setProgress(15);
        strokeSeekBar.setOnSeekBarChangeListener(new MasterFrameStrokeListener(this));
    }

    // Hides the open tool panel, if any; returns false when none was open
    private boolean hidePanels() {
        boolean flag = true;
        // Only the first visible panel in this order is closed per call.
        if (stickerList.getVisibility() == View.VISIBLE)
            Utils.hideView(this, stickerList, View.INVISIBLE, animDuration);
        else if (drawColorList.getVisibility() == View.VISIBLE)
            Utils.hideView(this, drawColorList, View.INVISIBLE, animDuration);
        else if (paintPanel.getVisibility() == View.VISIBLE) {
            // Closing the paint panel this way, by back or by tapping the photo, finishes and then
            // wipes the strokes. tvPaintDone instead finishes drawing and keeps them.
            paintView.finishDrawing();
            paintView.clearAll();
            Utils.hideView(this, paintPanel, View.INVISIBLE, animDuration);
        } else if (effectPanel.getVisibility() == View.VISIBLE)
            Utils.hideView(this, effectPanel, View.INVISIBLE, animDuration);
        else
            flag = false;
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An exception inside returns early and skips the text and frame handling below.
        if (resultCode == RESULT_OK && data != null) {
            try {
                // Only request code 151 uses the returned URI. It replaces the photo and the
                // bitmap field, while the frame, stickers and drawings stay in place.
                if (data.getData() != null) {
                    switch (requestCode) {
                        case 151:
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(
                                        getContentResolver(), data.getData());
                                photoImage.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Handled whenever a result intent exists, whatever the result code. Text, colour and font
        // come from AddTextActivity's extras, and a missing colour arrives as 0.
        if (requestCode == 160 && data != null) {
            int textColor = data.getIntExtra("addTextColor", 0);
            String textTypeFacePath = data.getStringExtra("addTextFontStyle");
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // addTextSticker repeats this same permission check before building the sticker.
                addTextSticker(data.getStringExtra("addTextByUser"), textColor, textTypeFacePath);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 110);
            }
        }
        // Also handled for any result code when data is present. A missing position defaults to 0,
        // and the entry is cast to Integer and used as a drawable resource id.
        if (requestCode == 180 && data != null) {
            frameImage.setImageResource(
                    (Integer) Utils.frames.get(
                            data.getIntExtra("Selected_Frame_Positon", 0)));
        }
    }

    @Override
    public void onBackPressed() {
        // A back press with a panel open only closes that panel. For example, with the sticker
        // list showing, the first back hides it and the second leaves the screen.
        if (!hidePanels())
            super.onBackPressed();
    }

    public void onClickChristmasFrameActivity(View v) {
        switch (v.getId()) {
            case R.id.ivPhoto: {
                // Tapping the photo works as a "close panel" gesture.
                hidePanels();
                return;
            }
            case R.id.ivPaintClearAll: {
                paintView.clearAll();
                return;
            }
            case R.id.ivPaintUndo: {
                paintView.undo();
                return;
            }
            case R.id.ivPaintColor: {
                // The colour list opens on top of the paint panel. Because hidePanels checks
                // drawColorList before paintPanel, back closes the colours first.
                Utils.showView(this, drawColorList, animDuration);
                return;
            }
            case R.id.ivPaintRedo: {
                paintView.redo();
                return;
            }
            case R.id.tvPaintDone: {
                // Done keeps the strokes and just hides the panel.
                paintView.finishDrawing();
                Utils.hideView(this, paintPanel, View.INVISIBLE, animDuration);
                return;
            }
            case R.id.tvFrameStyle: {
                hidePanels();
                Intent frameIntent = new Intent(this, SelectFrameActivity.class);
                // The chosen frame comes back under code 180 and is applied in onActivityResult.
                startActivityForResult(frameIntent, 180);
                return;
            }
            case R.id.tvChangePhoto: {
                // The picker opens only when the helper reports the permission as held. The picked
                // image returns under code 151.
                if (Utils.checkAndRequestPermission(this, 151,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage Permission Require")) {
                    Intent changePhotoIntent = new Intent(Intent.ACTION_PICK);
                    changePhotoIntent.setType("image/*");
                    startActivityForResult(changePhotoIntent, 151);
                }
                return;
            }
            case R.id.tvText: {
                Intent textEditorIntent = new Intent(this, AddTextActivity.class);
                // Unlike the other tool buttons, this does not close open panels before leaving.
                startActivityForResult(textEditorIntent, 160);
                return;
            }
            case R.id.tvSticker: {
                hidePanels();
                Utils.showView(this, stickerList, animDuration);
                return;
            }
            case R.id.tvDraw: {
                hidePanels();
                // Uses the container's measured size, so the drawing surface covers the square
                // image area exactly.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        imageContainer.getWidth(), imageContainer.getHeight());
                paintView = new PaintView(this);
                imageContainer.addView(paintView, params);
                setupSeekBar();
                Utils.showView(this, paintPanel, animDuration);
                return;
            }
            case R.id.tvEffect: {
                hidePanels();
                Utils.showView(this, effectPanel, animDuration);
                return;
            }
            case R.id.tvFlip: {
                // Casts the photo view's drawable to BitmapDrawable. It is filled only through
                // setImageBitmap in the shown code, and holds no bitmap when the photo could not
                // be decoded.
                if (((BitmapDrawable) photoImage.getDrawable()).getBitmap() != null) {
                    photoImage.setImageBitmap(flipBitmap(((BitmapDrawable) photoImage.getDrawable()).getBitmap()));
                }
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_frame);
        initViews();
        setupLayout();
        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            case R.id.menu_save:
                // Render the whole image container into a bitmap and save it
                stickerView.setLocked(true);
                imageContainer.setDrawingCacheEnabled(true);
                // The drawing cache renders every child of the container, so the photo, frame,
                // effect, stickers and drawings all end up in one bitmap.
                bitmap = Bitmap.createBitmap(imageContainer.getDrawingCache());
                imageContainer.setDrawingCacheEnabled(false);
                // Also kept in the static Utils.finalBitmap, alongside the saved file path passed
                // to the share screen.
                Utils.finalBitmap = bitmap;
                String imagePath = Utils.saveBitmap(this, bitmap);
                Intent shareIntent = new Intent(this, ShareImageActivity.class);
                shareIntent.putExtra("imgPath", imagePath);
                startActivity(shareIntent);
                // The editor finishes once the share screen is started.
                finish();
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animator != null)
            animator.cancel();
        // Cancelling stops the blink at its current colour, so the background is reset to
        // transparent by hand.
        frameStyleText.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (stickerView.isLocked())
            stickerView.setLocked(false);
    }

}
