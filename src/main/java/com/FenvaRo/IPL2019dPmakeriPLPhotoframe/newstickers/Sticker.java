/*
 * Base for everything StickerView places. Each sticker has a width x height box in its own
 * coordinates and a matrix that maps it onto the view. Every geometric query here maps through
 * that matrix. StickerView moves, scales, rotates and flips a sticker only by changing the matrix.
 * Subclasses set the box size and draw under the matrix. flipped is true after an odd number of
 * flips, and the view uses it to lay out the icons.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Something drawn on a StickerView: a width x height box placed on the view by its matrix.
 */
public abstract class Sticker {

    // Maps the sticker's own coordinates (0..width, 0..height) to the view's
    final Matrix matrix = new Matrix();
    int width;
    int height;
    /**
     * Toggled by flip and never touched by matrix.reset, so it tracks flips, not the current
     * matrix.
     */
    boolean flipped;

    // Draws the sticker under its matrix
    abstract void draw(Canvas canvas);

    // Corners as x,y pairs in view coordinates: top-left, top-right, bottom-left, bottom-right
    float[] getMappedPoints() {
        float[] points = {0, 0, width, 0, 0, height, width, height};
        matrix.mapPoints(points);
        return points;
    }

    PointF getMappedCenter() {
        float[] point = {width / 2f, height / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    // Axis-aligned box around the mapped corners
    RectF getMappedBounds() {
        RectF bounds = new RectF(0, 0, width, height);
        matrix.mapRect(bounds);
        return bounds;
    }

    // Whether the view point (x, y) falls on the sticker
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A new Matrix starts as identity. If matrix cannot be inverted, inverse is left
        // untouched, and the test then uses the raw point.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Works under rotation, unlike getMappedBounds. Example: a 100x50 sticker scaled by 2 and
        // moved by (10, 10) maps the view point (110, 60) back to (50, 25), which is inside.
        return point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height;
    }

    // Mirrors the sticker horizontally about its centre
    void flip() {
        PointF center = getMappedCenter();
        // Scaling by -1 about the mapped centre mirrors the sticker in place. The centre point
        // itself does not move.
        matrix.postScale(-1f, 1f, center.x, center.y);
        flipped = !flipped;
    }
}
