/*
 * Toolbar navigation click handler that runs AddTextActivity's own back handling through
 * onBackPressed.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;

class AddTextBackListener implements View.OnClickListener {
    final AddTextActivity activity;

    AddTextBackListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
