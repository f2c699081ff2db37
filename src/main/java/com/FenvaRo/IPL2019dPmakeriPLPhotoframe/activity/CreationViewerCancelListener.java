/*
 * Dialog button handler for the creation viewer that only dismisses the dialog, leaving the
 * activity's image list and position untouched.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.content.DialogInterface;

class CreationViewerCancelListener implements DialogInterface.OnClickListener {
    final CreationViewerActivity activity;

    CreationViewerCancelListener(CreationViewerActivity creationViewerActivity) {
        this.activity = creationViewerActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
