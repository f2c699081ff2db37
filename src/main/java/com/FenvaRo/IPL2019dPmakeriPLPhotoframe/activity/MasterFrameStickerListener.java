package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

class MasterFrameStickerListener implements AdapterView.OnItemClickListener {
    final MasterFrameActivity activity;

    MasterFrameStickerListener(MasterFrameActivity masterFrameActivity) {
        this.activity = masterFrameActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is the same modulo-3 counter used by the background and decor pickers.
        this.activity.pendingState = this.activity.pendingState + 1;
        if (this.activity.pendingState == 3) {
            this.activity.pendingState = 0;
        }
        // position indexes the activity's frameList, read here as a paint color. Afterwards the
        // drawColorList panel is hidden.
        this.activity.paintView.setPaintColor(((Integer) this.activity.frameList.get(position)).intValue());
        Utils.hideView(this.activity, this.activity.drawColorList, 4, this.activity.panelMargin);
    }
}
