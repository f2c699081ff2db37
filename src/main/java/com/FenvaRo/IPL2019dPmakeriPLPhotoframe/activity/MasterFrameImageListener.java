package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

class MasterFrameImageListener implements AdapterView.OnItemClickListener {
    final MasterFrameActivity activity;

    MasterFrameImageListener(MasterFrameActivity masterFrameActivity) {
        this.activity = masterFrameActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedIndex = position;
        // clickCount counts picks modulo 3 (0, 1, 2, 0) and is shared with the effect and draw
        // colour listeners.
        this.activity.clickCount = this.activity.clickCount + 1;
        if (this.activity.clickCount == 3) {
            this.activity.clickCount = 0;
        }
        // position indexes Utils.stickers, so the grid must use the same order.
        this.activity.addImageSticker(ContextCompat.getDrawable(this.activity.getApplicationContext(), (Integer) Utils.stickers.get(position)));
    }
}
