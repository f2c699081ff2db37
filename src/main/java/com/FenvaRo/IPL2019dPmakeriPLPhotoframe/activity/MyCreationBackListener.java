/*
 * Toolbar navigation click handler that routes the tap to MyCreationActivity's own back handling.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;

class MyCreationBackListener implements View.OnClickListener {
    final MyCreationActivity activity;

    MyCreationBackListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
