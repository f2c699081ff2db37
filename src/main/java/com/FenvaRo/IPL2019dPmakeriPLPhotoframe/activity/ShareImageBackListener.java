/*
 * Toolbar navigation click handler that sends the tap to ShareImageActivity.onBackPressed, which
 * opens MyCreationActivity.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;

class ShareImageBackListener implements View.OnClickListener {
    final ShareImageActivity activity;

    ShareImageBackListener(ShareImageActivity shareImageActivity) {
        this.activity = shareImageActivity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
