/*
 * Handles a tap in MasterFrameActivity's draw-colour list. It steps the activity's shared
 * clickCount, sets paintView's paint colour to the Integer stored at the tapped position in
 * drawColors, then hides drawColorList over animDuration. drawColors must hold an Integer at every
 * position the list can show, or the cast or lookup fails.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

class MasterFrameDrawColorListener implements AdapterView.OnItemClickListener {
    final MasterFrameActivity activity;

    MasterFrameDrawColorListener(MasterFrameActivity masterFrameActivity) {
        this.activity = masterFrameActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is the same modulo-3 counter used by the sticker and effect pickers.
        this.activity.clickCount = this.activity.clickCount + 1;
        // The count wraps on reaching 3, so successive taps from 0 give 1, 2, 0, 1 and so on.
        if (this.activity.clickCount == 3) {
            this.activity.clickCount = 0;
        }
        // position indexes the activity's drawColors. Afterwards the drawColorList panel is hidden.
        this.activity.paintView.setPaintColor((Integer) this.activity.drawColors.get(position));
        Utils.hideView(this.activity, this.activity.drawColorList, View.INVISIBLE, this.activity.animDuration);
    }
}
