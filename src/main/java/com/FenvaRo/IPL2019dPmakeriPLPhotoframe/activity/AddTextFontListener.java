/*
 * Handles a tap in AddTextActivity's font grid. It picks the font path, applies the loaded
 * typeface to both the preview and the input, and hides the grid.
 */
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
     * position indexes Utils.fonts, whose entries are asset paths; a missing asset makes
     * createFromAsset throw. The path stays in fontStyle.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // clickCount goes up on every pick and is never reset here.
        this.activity.clickCount = this.activity.clickCount + 1;
        this.activity.fontStyle = Utils.fonts[position];
        // A new Typeface is loaded from assets on each tap, and the same object is given to both
        // views.
        Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), this.activity.fontStyle);
        this.activity.previewText.setTypeface(typeface);
        this.activity.textInput.setTypeface(typeface);
        // INVISIBLE hides the grid but keeps its layout space; the animation uses the activity's
        // animDuration.
        Utils.hideView(this.activity, this.activity.fontGrid, View.INVISIBLE, this.activity.animDuration);
    }
}
