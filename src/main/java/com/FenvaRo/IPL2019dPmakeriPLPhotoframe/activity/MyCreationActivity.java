/*
 * Lists the images saved by the app. loadCreations scans a folder named after the app on external
 * storage for .jpg, .jpeg and .png files and fills the static savedImagePaths list, newest first.
 * setupToolbar replaces that list with an empty one and then starts MyCreationLoadTask with this
 * activity. The keep-screen-on flag is set in onCreate and cleared in onStop. Back always starts
 * MainActivity again and finishes this screen.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity {

    /**
     * Static, so it lives beyond this activity. It is replaced by a new empty list on each
     * setupToolbar call, which drops paths from earlier visits.
     */
    public static ArrayList savedImagePaths;
    public static ArrayList pendingPaths;
    Toolbar toolbar;
    static {
        pendingPaths = new ArrayList();
    }

    RecyclerView recyclerView;
    CreationAdapter creationAdapter;
    RelativeLayout noImageLayout;

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar_myCreation);
        noImageLayout = (RelativeLayout) findViewById(R.id.rlNoImage);
    }

    private void setupToolbar() {
        toolbar.setTitle("My Creation");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));
        setSupportActionBar(toolbar);
        savedImagePaths = new ArrayList();
        new MyCreationLoadTask(this).execute();
    }

    private void setListeners() {
        toolbar.setNavigationOnClickListener(new MyCreationBackListener(this));
    }

    // Collects saved images from the app folder, newest first
    final void loadCreations() {
        // Resolves to a folder named after R.string.app_name directly under the external storage
        // root.
        File appFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        File[] files = appFolder.listFiles();
        // listFiles returns null when the folder is missing or is not a directory. The list then
        // stays empty.
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // Suffix matching is case-sensitive, so a file named "photo.JPG" is not
                    // listed.
                    if (file.getName().endsWith(".jpg") ||
                            file.getName().endsWith(".jpeg")
                            || file.getName().endsWith(".png")) {
                        savedImagePaths.add(file.getAbsolutePath());
                    }
                }
            }
            // Sorts by modification date, oldest first, then reverses it, newest first.
            Collections.sort(savedImagePaths, (a, b) -> Long.compare(new File((String) a).lastModified(),
                    new File((String) b).lastModified()));
            Collections.reverse(savedImagePaths);
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity as a new activity instead of just closing this one, then finishes
        // this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // The screen stays on until onStop clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        setupToolbar();
        setListeners();
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

}
