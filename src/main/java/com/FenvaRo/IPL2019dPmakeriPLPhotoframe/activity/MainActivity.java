/*
 * Home screen that sends the user into the editor along two routes, both ending in the same hidden
 * temp file on external storage. The camera is asked to write its capture straight into that file,
 * and a gallery pick is copied into it. onActivityResult then starts MasterFrameActivity with the
 * file's path under "SelectedImagePath". The temp file is only created in setupToolbar, so
 * onCreate has to run initViews, setupToolbar and setListeners in that order before any button
 * works. The options menu and the back-press dialog cover sharing, store links, the privacy page
 * and exit.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.PermissionHelper;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Shared by the camera and gallery flows. Both hand this one path to the editor, so each new
     * capture or pick overwrites the previous image.
     */
    File tempImageFile;
    Toolbar toolbar;
    Button btnCamera, btnGallery, btnCreation;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        btnCamera = (Button) findViewById(R.id.btnCamera);
        btnGallery = (Button) findViewById(R.id.btnGallery);
        btnCreation = (Button) findViewById(R.id.btnCreation);
    }

    private void setupToolbar() {
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        // Set here, not in initViews. openCamera and onActivityResult both read it, so it must
        // exist before setListeners makes the buttons live.
        tempImageFile = new File(Environment.getExternalStorageDirectory(), ".tempCameraImage.jpg");
    }

    private void setListeners() {
        btnCamera.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        btnCreation.setOnClickListener(this);
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri photoUri;
            // From API 24 the camera needs a content URI from the FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws when no provider with this authority (package name plus
                // ".provider") covers the file. The catch below then only prints the trace, and
                // the camera is not opened.
                photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempImageFile);
            } else {
                photoUri = Uri.fromFile(tempImageFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // These extras do not affect the result here: onActivityResult reads the capture back
            // from tempImageFile, never from the returned intent.
            cameraIntent.putExtra("image-path", tempImageFile.getPath());
            cameraIntent.putExtra("return-data", true);
            // Request code 101 is matched in onActivityResult, which opens the editor on
            // tempImageFile.
            startActivityForResult(cameraIntent, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // Request code 100 makes onActivityResult copy the picked content into tempImageFile
        // first.
        startActivityForResult(pickIntent, 100);
    }

    private void openMyCreations() {
        Intent creationIntent = new Intent(this, MyCreationActivity.class);
        startActivity(creationIntent);
    }

    private void rateApp() {
        // The market: scheme needs an installed store app to resolve. Without one, startActivity
        // throws ActivityNotFoundException and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void openPrivacyPolicy() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://privacy-policy.example/policy"));
        startActivity(i);
    }

    private void openMoreApps() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        // Searches the store by publisher, using the name held in Utils.developerName.
        goToMarket.setData(Uri.parse("market://search?q=pub:" + Utils.developerName));
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers return here without touching the temp file.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case 100:
                    // A null result intent makes data.getData() throw inside this try, so it ends
                    // in the same break as a failed copy.
                    try {
                        // Copy the picked image into the temp file before editing
                        // The editor only takes a file path, so picked content always ends up in
                        // the temp file. If the copy throws, both streams are closed and the
                        // editor is not opened.
                        try (InputStream in = this.getContentResolver().openInputStream(data.getData());
                             FileOutputStream out = new FileOutputStream(tempImageFile)) {
                            Utils.copyStream(in, out);
                        }
                        Intent chooseIntent = new Intent(this, MasterFrameActivity.class);
                        chooseIntent.putExtra("SelectedImagePath", tempImageFile.getPath());
                        startActivity(chooseIntent);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                case 101:
                    // The camera wrote to tempImageFile through EXTRA_OUTPUT, so the intent's data
                    // is not read on this path.
                    Intent cameraIntent = new Intent(this, MasterFrameActivity.class);
                    cameraIntent.putExtra("SelectedImagePath", tempImageFile.getPath());
                    startActivity(cameraIntent);
                    break;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It always shows this confirm dialog, and what Yes
        // and No do is left to their listeners.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.AppAlertDialog);
        alertBuilder.setTitle("Exit");
        alertBuilder.setMessage("Are you sure you want to Exit?");
        alertBuilder.setPositiveButton("Yes", new ExitYesListener(this));
        alertBuilder.setNegativeButton("No", new MainCancelListener(this));
        AlertDialog exitDialog = alertBuilder.create();
        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCamera:
                // Each button checks permissions again on every tap and acts only when
                // checkPermissions returns true.
                if (PermissionHelper.checkPermissions(this))
                    openCamera();
                break;
            case R.id.btnGallery:
                if (PermissionHelper.checkPermissions(this))
                    openGallery();
                break;
            case R.id.btnCreation:
                if (PermissionHelper.checkPermissions(this))
                    openMyCreations();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Called once at launch so the permission prompt appears early. Its result is ignored
        // here, because onClick checks again before each action.
        PermissionHelper.checkPermissions(this);
        initViews();
        setupToolbar();
        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_screen_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the four menu ids handled here. Any other id is answered by the
        // superclass.
        boolean flag = true;
        int id = item.getItemId();
        if (id == R.id.action_share) {
            // A plain-text share of a store link built from the app name and package name.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Get free  " + getString(R.string.app_name)
                    + " at here : https://play.google.com/store/apps/details?id=" + getPackageName());
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
        } else if (id == R.id.action_rate_us) {
            rateApp();
        } else if (id == R.id.action_get_more) {
            openMoreApps();
        } else if (id == R.id.action_privacy_policy) {
            openPrivacyPolicy();
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

}
