package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

class AddTextFontListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;

    AddTextFontListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    /**
     * position indexes Utils.fontList, whose entries are asset paths; a missing asset makes
     * createFromAsset throw. The path stays in fontPath.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.clickCount = this.activity.clickCount + 1;
        this.activity.fontPath = Utils.fontList[position];
        Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), this.activity.fontPath);
        this.activity.previewText.setTypeface(typeface);
        this.activity.editText.setTypeface(typeface);
        Utils.setPanelVisibility(this.activity, this.activity.fontPanel, 4, this.activity.panelMargin);
    }
}
