/*
 * Click handler that sends a tap on the viewer's navigation control to
 * CreationViewerActivity.onBackPressed, the same path as the system back key.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;

class CreationViewerBackListener implements View.OnClickListener {
    final CreationViewerActivity activity;

    CreationViewerBackListener(CreationViewerActivity creationViewerActivity) {
        this.activity = creationViewerActivity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
