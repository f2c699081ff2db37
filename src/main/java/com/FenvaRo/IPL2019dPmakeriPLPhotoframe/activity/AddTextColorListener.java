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
     * position indexes colorList, so the grid must list colors in that order. The color goes to
     * both the preview and the edit text, then the color panel is hidden.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.clickCount = this.activity.clickCount + 1;
        this.activity.textColor = ((Integer) this.activity.colorList.get(position)).intValue();
        this.activity.previewText.setTextColor(this.activity.textColor);
        this.activity.editText.setTextColor(this.activity.textColor);
        Utils.setPanelVisibility(this.activity, this.activity.colorPanel, 4, this.activity.panelMargin);
    }
}
