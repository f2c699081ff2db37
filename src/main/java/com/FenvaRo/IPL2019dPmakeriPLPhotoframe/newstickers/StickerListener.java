/*
 * Callbacks a StickerView makes at the end of sticker gestures. Each method receives only the
 * view, not the sticker involved.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers;

/**
 * Told by a StickerView when the user adds, taps, deletes, moves, zooms or flips a sticker.
 */
public interface StickerListener {

    void onStickerAdded(StickerView stickerView);

    void onStickerClicked(StickerView stickerView);

    void onStickerDeleted(StickerView stickerView);

    void onStickerDragFinished(StickerView stickerView);

    void onStickerZoomFinished(StickerView stickerView);

    void onStickerFlipped(StickerView stickerView);
}
