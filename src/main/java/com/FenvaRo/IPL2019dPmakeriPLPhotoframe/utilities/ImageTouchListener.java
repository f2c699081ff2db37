/*
 * Drives the photo's ImageView through one matrix that this listener owns and writes back on every
 * change. When a drag or zoom starts, the matrix is copied into savedMatrix. Each move rebuilds
 * the matrix from that copy plus the total translation or scale since then. The first touch
 * switches the view to MATRIX scale type, seeded with the matrix the view was already drawing
 * with, so the photo does not jump. The listener must be attached to an ImageView, since onTouch
 * casts to one.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener for the photo: one finger drags it, two fingers pinch-zoom it about their
 * midpoint, through the ImageView's image matrix.
 */
public class ImageTouchListener implements View.OnTouchListener {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    // Fingers closer than this give no usable scale
    private static final float MIN_DISTANCE = 10f;

    private final Matrix matrix = new Matrix();
    /**
     * The matrix as it stood when the current drag or zoom began.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float startDistance;
    private int mode = NONE;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Start from what the view shows now; the photo first shows fitted, then the
                // matrix takes over
                matrix.set(view.getImageMatrix());
                view.setScaleType(ImageView.ScaleType.MATRIX);
                view.setImageMatrix(matrix);
                // The down point and this snapshot are the base for every drag move.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Example: two fingers 8 px apart leave the mode at DRAG, so the first finger
                // keeps dragging and no zoom starts.
                if (startDistance > MIN_DISTANCE) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // getX and getY read the first pointer, so during a drag the photo follows
                    // that finger.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                    view.setImageMatrix(matrix);
                } else if (mode == ZOOM) {
                    float distance = distance(event);
                    if (distance > MIN_DISTANCE) {
                        // Example: fingers that started 100 px apart and are now 150 px apart
                        // scale the saved matrix by 1.5 about the midpoint taken at the start.
                        float scale = distance / startDistance;
                        matrix.set(savedMatrix);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                        view.setImageMatrix(matrix);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // After a pinch, the finger still down does nothing until a new ACTION_DOWN starts
                // another gesture.
                mode = NONE;
                break;
        }
        // The view's own onTouchEvent still gets the events (its onClick closes open panels)
        return false;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        // Uses the first two pointers. It is called only on a second finger's down or in ZOOM
        // mode, which ends when any finger lifts, so two pointers are present.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
