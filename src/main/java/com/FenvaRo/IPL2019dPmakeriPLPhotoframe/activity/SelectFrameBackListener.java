/*
 * Toolbar navigation click handler that runs SelectFrameActivity's normal back handling through
 * onBackPressed.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;

class SelectFrameBackListener implements View.OnClickListener {
    final SelectFrameActivity activity;

    SelectFrameBackListener(SelectFrameActivity selectFrameActivity) {
        this.activity = selectFrameActivity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
