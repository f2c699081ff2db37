/*
 * Positive-button handler for MainActivity's exit dialog. It dismisses the dialog first, then
 * calls finishAffinity on the activity it was built with.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.content.DialogInterface;

class ExitYesListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitYesListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Leaves the app: every screen of this task is finished.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finishAffinity();
    }
}
