/*
 * Grid tap handler that returns the tapped frame's position to the calling activity as a RESULT_OK
 * extra and closes the picker.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectFrameItemListener implements AdapterView.OnItemClickListener {
    final SelectFrameActivity activity;

    SelectFrameItemListener(SelectFrameActivity selectFrameActivity) {
        this.activity = selectFrameActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent resultIntent = new Intent();
        // The caller must read this exact key string to get the position back.
        resultIntent.putExtra("Selected_Frame_Positon", position);
        this.activity.setResult(Activity.RESULT_OK, resultIntent);
        this.activity.finish();
    }
}
