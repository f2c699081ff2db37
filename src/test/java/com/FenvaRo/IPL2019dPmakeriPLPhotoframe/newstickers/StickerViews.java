/*
 * Public static accessors that let tests in other packages read package-private parts of
 * StickerView and Sticker. stickers returns the view's own list, so changes made through it change
 * the view.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers;

import java.util.List;

/** Lets the screen tests read what a StickerView holds and where its icons are. */
public final class StickerViews {

    public static List<Sticker> stickers(StickerView view) {
        return view.stickers;
    }

    /** Delete, flip and zoom icon centres as x,y pairs. */
    public static float[] icons(StickerView view) {
        return view.iconCentres();
    }

    public static android.graphics.RectF bounds(Sticker sticker) {
        return sticker.getMappedBounds();
    }
}
