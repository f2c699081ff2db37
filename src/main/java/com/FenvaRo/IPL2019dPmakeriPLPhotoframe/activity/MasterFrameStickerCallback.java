/*
 * Sticker event listener for MasterFrameActivity. All six callbacks (add, click, delete, drag end,
 * zoom end and flip) have empty bodies, so registering it has no effect. Any reaction to sticker
 * events belongs inside these methods.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers.StickerListener;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers.StickerView;

class MasterFrameStickerCallback implements StickerListener {
    final MasterFrameActivity activity;

    MasterFrameStickerCallback(MasterFrameActivity masterFrameActivity) {
        this.activity = masterFrameActivity;
    }

    @Override
    public void onStickerAdded(StickerView stickerView) {
    }

    @Override
    public void onStickerClicked(StickerView stickerView) {
    }

    @Override
    public void onStickerDeleted(StickerView stickerView) {
    }

    @Override
    public void onStickerDragFinished(StickerView stickerView) {
    }

    @Override
    public void onStickerZoomFinished(StickerView stickerView) {
    }

    @Override
    public void onStickerFlipped(StickerView stickerView) {
    }
}
