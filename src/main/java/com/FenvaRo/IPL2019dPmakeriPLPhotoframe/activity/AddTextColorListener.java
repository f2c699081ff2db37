package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

class AddTextColorListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;

    AddTextColorListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    /**
     * position indexes colorValues, so the grid must list colors in that order. The color goes to
     * both the preview and the edit text, then the color panel is hidden.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.clickCount = this.activity.clickCount + 1;
        this.activity.selectedColor = (Integer) this.activity.colorValues.get(position);
        this.activity.previewText.setTextColor(this.activity.selectedColor);
        this.activity.textInput.setTextColor(this.activity.selectedColor);
        Utils.hideView(this.activity, this.activity.colorList, View.INVISIBLE, this.activity.animDuration);
    }
}
