/*
 * Handles a tap in MasterFrameActivity's effect list. It steps the activity's shared clickCount,
 * then sets effectImage from the drawable id at the tapped position in Utils.effects. The first
 * position removes the overlay instead.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

class MasterFrameEffectListener implements AdapterView.OnItemClickListener {
    final MasterFrameActivity activity;

    MasterFrameEffectListener(MasterFrameActivity masterFrameActivity) {
        this.activity = masterFrameActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is the same modulo-3 counter used by the sticker and draw colour pickers.
        this.activity.clickCount = this.activity.clickCount + 1;
        // Example: a count of 2 becomes 3 and is reset to 0.
        if (this.activity.clickCount == 3) {
            this.activity.clickCount = 0;
        }
        // Position 0 clears the effect, so effects entry 0 is never loaded.
        if (position > 0) {
            this.activity.effectImage.setImageResource((Integer) Utils.effects.get(position));
        } else {
            this.activity.effectImage.setImageDrawable(null);
        }
    }
}
