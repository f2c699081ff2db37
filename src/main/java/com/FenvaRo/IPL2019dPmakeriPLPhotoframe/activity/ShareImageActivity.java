/*
 * Final screen for a finished picture. It shows the bitmap held in Utils.finalBitmap and shares
 * the file named by the imgPath extra through ACTION_SEND intents. The WhatsApp, Facebook and
 * Instagram buttons go through shareToApp, which pins the intent to one package, while the
 * share-more button lets any app take it. Back leads to MyCreationActivity, not to the previous
 * screen.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

import java.io.File;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from the imgPath extra in loadImage. Both share paths build a File from it.
     */
    String imagePath;

    private ImageView finalImageView;
    private ImageButton instagramButton;
    private ImageButton facebookButton;
    private ImageButton shareMoreButton;
    private ImageButton whatsappButton;
    private Toolbar toolbar;

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));
        finalImageView = (ImageView) findViewById(R.id.imgFinalImg);
        whatsappButton = (ImageButton) findViewById(R.id.llWhatsapp);
        facebookButton = (ImageButton) findViewById(R.id.llFacebook);
        instagramButton = (ImageButton) findViewById(R.id.llInstagram);
        shareMoreButton = (ImageButton) findViewById(R.id.llShareMore);
        setSupportActionBar(toolbar);
        // A null title clears the toolbar's title text.
        getSupportActionBar().setTitle(null);
    }

    /**
     * Returns true when the package manager knows the package, and false on NameNotFoundException.
     */
    private boolean isAppInstalled(String packageName, Context context) {
        boolean appInstall;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstall = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstall = false;
        }
        return appInstall;
    }

    private void loadImage() {
        imagePath = getIntent().getStringExtra("imgPath");
        // The preview comes from the shared static bitmap, not from decoding imagePath, so the two
        // must describe the same picture.
        finalImageView.setImageBitmap(Utils.finalBitmap);
    }

    private void setListeners() {
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareMoreButton.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new ShareImageBackListener(this));
    }

    public void shareToApp(String packageName, String appName) {
        String txt = getResources().getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, txt);

        Uri uri = Uri.fromFile(new File(this.imagePath));
        // From API 20 on, a FileProvider content URI is used. Its authority, the package name plus
        // .provider, must match the app's declared provider, and the file must lie under a path
        // that provider exposes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            uri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".provider", new File(this.imagePath));
        }
        intent.setType("image/jpg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // If the app is installed, the intent is pinned to its package and still wrapped in a
        // chooser; otherwise a long toast asks the user to install it.
        if (isAppInstalled(packageName, ShareImageActivity.this)) {
            intent.setPackage(packageName);
            startActivity(Intent.createChooser(intent, "Share Image"));
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onBackPressed() {
        // Opens MyCreationActivity with CLEAR_TOP and CLEAR_TASK set, then finishes this screen.
        Intent backIntent = new Intent(this, MyCreationActivity.class);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(backIntent);
        finish();
    }

    public void onClick(View view) {
        // txt and intent are used only by the share-more branch; the other buttons build their own
        // intent in shareToApp.
        String txt = "";
        Intent intent = new Intent(Intent.ACTION_SEND);
        switch (view.getId()) {
            case R.id.llWhatsapp:
                shareToApp("com.whatsapp", "Whatsapp");
                return;
            case R.id.llFacebook:
                shareToApp("com.facebook.katana", "Facebook");
                return;
            case R.id.llInstagram:
                shareToApp("com.instagram.android", "Instagram");
                return;
            case R.id.llShareMore:
                txt = getResources().getString(R.string.app_name);
                intent.putExtra(Intent.EXTRA_SUBJECT, txt);

                // This uses the same URI choice as shareToApp, but no package is set, so the
                // chooser lists every app that accepts image/jpg.
                Uri uri = Uri.fromFile(new File(this.imagePath));
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",
                            new File(this.imagePath));
                }
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "Share Image"));
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        // findViews must run first, because loadImage and setListeners use the views it assigns.
        findViews();
        loadImage();
        setListeners();
    }
}
