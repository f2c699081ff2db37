/*
 * Toolbar navigation click handler that hands MasterFrameActivity's back action to its own
 * onBackPressed.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;

class MasterFrameBackListener implements View.OnClickListener {
    final MasterFrameActivity activity;

    MasterFrameBackListener(MasterFrameActivity masterFrameActivity) {
        this.activity = masterFrameActivity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
