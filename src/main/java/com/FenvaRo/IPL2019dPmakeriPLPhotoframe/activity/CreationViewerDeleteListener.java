/*
 * Confirm handler for deleting the shown creation. It removes the file and its path, rebinds the
 * pager, and then shows a neighbouring page or, when none remain, returns to the creations list.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;

import java.io.File;

class CreationViewerDeleteListener implements DialogInterface.OnClickListener {
    final CreationViewerActivity activity;

    CreationViewerDeleteListener(CreationViewerActivity creationViewerActivity) {
        this.activity = creationViewerActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // currentPosition is 1-based, so list index currentPosition - 1 is the image on screen.
        this.activity.currentFile = new File((String) this.activity.imagePaths.get(this.activity.currentPosition - 1));
        this.activity.currentFile.delete();
        this.activity.imagePaths.remove(this.activity.currentPosition - 1);
        // Setting the adapter again makes the pager rebuild its pages from the shortened list.
        this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
        this.activity.currentPosition = this.activity.currentPosition - 1;
        // Last image removed: go back to the creations list.
        if (this.activity.currentPosition == 0 && this.activity.imagePaths.size() < 1) {
            dialog.dismiss();
            try {
                Thread.sleep(50);
                Intent i = new Intent(this.activity, MyCreationActivity.class);
                this.activity.startActivity(i);
                this.activity.finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Clamping to 1 keeps the pager index below from being -1. For example, deleting position
        // 3 of 5 leaves position 2 and shows index 1.
        if (this.activity.currentPosition == 0) {
            this.activity.currentPosition = 1;
        }
        this.activity.viewPager.setCurrentItem(this.activity.currentPosition - 1);
        dialog.dismiss();
        MediaScannerConnection.scanFile(this.activity, new String[]{this.activity.currentFile.getPath()}, new String[]{"image/jpeg"}, null);
        dialog.dismiss();
    }
}
