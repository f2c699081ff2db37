/*
 * Dialog button handler for MainActivity that only dismisses the dialog and changes nothing else
 * in the activity.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
