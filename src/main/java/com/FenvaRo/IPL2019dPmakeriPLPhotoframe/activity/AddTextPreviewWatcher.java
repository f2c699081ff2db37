/*
 * Copies the add-text screen's input into its preview. The watcher holds the AddTextActivity and,
 * on every change, reads textInput's whole current text into previewText. The before and after
 * hooks do nothing.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddTextPreviewWatcher implements TextWatcher {
    final AddTextActivity activity;

    AddTextPreviewWatcher(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The preview shows the typed text as it changes.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.previewText.setText(this.activity.textInput.getText().toString());
    }
}
