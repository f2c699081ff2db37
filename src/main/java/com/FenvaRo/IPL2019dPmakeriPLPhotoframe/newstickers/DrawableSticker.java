/*
 * Turns a Drawable into a Sticker. The constructor fixes the sticker's box from the drawable's
 * size and sets the drawable's bounds to that box once. After that, draw only has to apply the
 * sticker's matrix around the drawable's own drawing.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {

    // Used for a drawable without an intrinsic size, such as a ColorDrawable
    private static final int DEFAULT_SIZE = 200;

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
        height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
        // Bounds stay in the sticker's own coordinates. Moving and zooming change only the matrix,
        // so these bounds never need updating.
        drawable.setBounds(0, 0, width, height);
    }

    @Override
    void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix from carrying over to stickers drawn after
        // it.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
