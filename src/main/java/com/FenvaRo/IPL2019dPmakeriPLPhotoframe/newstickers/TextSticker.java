/*
 * A sticker that shows text. setText splits the text into lines, the setters configure one
 * TextPaint, and resizeText measures the lines to set the sticker's box. draw then writes each
 * line centred in that box under the matrix. Width and height stay 0 until resizeText runs, so
 * call it after every text, size or typeface change and before StickerView places the sticker.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A sticker showing one or more lines of centred text; call resizeText after setting it up.
 */
public class TextSticker extends Sticker {

    // Space left around the text, in pixels
    private static final int PADDING = 8;

    private final Context context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single empty line until setText is called, so resizeText and draw always have at least one
     * line.
     */
    private String[] lines = {""};

    public TextSticker(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // String.split drops trailing empty strings. "a\n\n" gives one line, while "" still gives
        // one empty line.
        lines = text.split("\n");
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    // Size in sp
    public void setTextSize(float size) {
        // Converts sp to px with the font scale. Example: 20 sp at a scaled density of 2 becomes a
        // 40 px text size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()));
    }

    // Sizes the sticker to its widest line and its number of lines
    public void resizeText() {
        float textWidth = 0;
        for (String line : lines)
            textWidth = Math.max(textWidth, paint.measureText(line));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        width = (int) Math.ceil(textWidth) + 2 * PADDING;
        // Example: 3 lines with ascent -30 and descent 8 give a line height of 38 and a height of
        // ceil(114) + 16 = 130.
        height = (int) Math.ceil(lines.length * (metrics.descent - metrics.ascent)) + 2 * PADDING;
    }

    @Override
    void draw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        canvas.save();
        canvas.concat(matrix);
        // Each baseline sits one ascent below the top of its line
        for (int i = 0; i < lines.length; i++)
            canvas.drawText(lines[i], width / 2f, PADDING + i * lineHeight - metrics.ascent, paint);
        canvas.restore();
    }
}
