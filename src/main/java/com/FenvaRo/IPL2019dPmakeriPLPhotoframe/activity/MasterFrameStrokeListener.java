/*
 * Seek bar listener that copies the bar's progress to the activity's paint view as the stroke
 * width.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.widget.SeekBar;

class MasterFrameStrokeListener implements SeekBar.OnSeekBarChangeListener {
    final MasterFrameActivity activity;

    MasterFrameStrokeListener(MasterFrameActivity masterFrameActivity) {
        this.activity = masterFrameActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for user and programmatic changes alike, and the value is not scaled, so the
        // bar's maximum is the widest stroke.
        this.activity.paintView.setStrokeWidth(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
