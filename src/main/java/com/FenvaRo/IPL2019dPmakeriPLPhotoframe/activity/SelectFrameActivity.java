/*
 * Builds the frame picker screen. onCreate inflates the layout, finds the views, binds a
 * FrameListAdapter whose cell width depends on the orientation, and then attaches the back and
 * item listeners. The view lookup must come first, because the width calculation and the listeners
 * use frameGrid and toolbar.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.GridView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter.FrameListAdapter;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

/**
 * Grid of Utils.frames; a tap returns the chosen position to the caller through
 * SelectFrameItemListener.
 */
public class SelectFrameActivity extends AppCompatActivity {

    private Toolbar toolbar;
    GridView frameGrid;
    FrameListAdapter frameAdapter;
    int columnWidth;


    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        frameGrid = (GridView) findViewById(R.id.gvFrame);
    }

    private void setupAdapter() {
        setSupportActionBar(toolbar);
        // This fallback width survives only when the orientation is neither portrait nor
        // landscape; otherwise computeColumnWidth overwrites it.
        columnWidth = Utils.getDefaultColumnWidth(getApplicationContext());

        // computeColumnWidth also sets the grid's column count before the adapter is attached.
        frameAdapter = new FrameListAdapter(this, Utils.frames, computeColumnWidth());
        frameGrid.setAdapter(frameAdapter);
    }

    private void setupListeners() {
        toolbar.setNavigationOnClickListener(new SelectFrameBackListener(this));
        frameGrid.setOnItemClickListener(new SelectFrameItemListener(this));
    }

    // Two columns in portrait, three in landscape; the cell width is the screen width minus the spacing, split evenly.
    private int computeColumnWidth() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            frameGrid.setNumColumns(2);
            // The spacing term is applyDimension of 0 dip, which is 0. A 1080-pixel-wide screen
            // therefore gives 1080 / 2 = 540 per cell.
            columnWidth = (int) ((Utils.getScreenWidth(getApplicationContext()) - 3 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, getResources().getDisplayMetrics())) / 2.0f);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            frameGrid.setNumColumns(3);
            // The landscape case works the same way with three cells, so a 1920-pixel width gives
            // 1920 / 3 = 640.
            columnWidth = (int) ((Utils.getScreenWidth(getApplicationContext()) - 4 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, getResources().getDisplayMetrics())) / 3.0f);
        }
        return columnWidth;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);
        findViews();
        setupAdapter();
        setupListeners();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
