/*
 * Records each finger stroke as a path paired with a paint snapshot taken at touch-down, and
 * onDraw repaints every kept stroke in order. onTouchEvent builds the current stroke from DOWN
 * through MOVE to UP. undo and redo move the newest stroke between two lists. finishDrawing stops
 * touch handling for good without erasing anything.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A layer over the image that draws finger strokes in the current colour and width, with undo
 * and redo.
 */
public class PaintView extends View {

    /** One finger stroke with its own paint, so later colour or width changes leave it alone. */
    static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * Drawn oldest first, so later strokes paint over earlier ones; the last entry is the one undo
     * takes.
     */
    ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Used as a stack. From strokes [A,B], two undos leave redo [B,A], and one redo pops A back,
     * giving strokes [A], which restores strokes in the order they were undone.
     */
    ArrayList<Stroke> redoStrokes = new ArrayList<>();

    private int paintColor = Color.WHITE;
    // Matches the stroke seek bar's starting value
    private int strokeWidth = 15;
    /**
     * Set only by finishDrawing and never cleared here, so the view ignores touches for the rest
     * of its life.
     */
    private boolean finished;
    /**
     * Null between strokes, so a MOVE or UP that arrives without a preceding DOWN is ignored.
     */
    private Stroke current;
    /**
     * The previous touch point, which serves as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;

    public PaintView(Context context) {
        super(context);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    /**
     * Moving the stroke rather than deleting it is what lets redo bring back the same path and
     * paint.
     */
    public void undo() {
        if (!strokes.isEmpty()) {
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            invalidate();
        }
    }

    /**
     * Redo history goes too, so nothing cleared here can be brought back.
     */
    public void clearAll() {
        strokes.clear();
        redoStrokes.clear();
        invalidate();
    }

    // Takes no more strokes; touches then pass to the views below. What is drawn stays.
    public void finishDrawing() {
        finished = true;
        // A stroke in progress keeps the points it already has and stays in strokes, but gets no
        // more.
        current = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (finished) {
            // Declining ACTION_DOWN means the view receives none of the later events of that
            // gesture.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Colour and width are copied into a fresh Paint now, so later setPaintColor or
                // setStrokeWidth calls only affect new strokes.
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                strokes.add(current);
                // A new stroke ends the redo history
                redoStrokes.clear();
                break;
            // Example: with the last point at (10,50) and the finger now at (200,50), the curve
            // uses (10,50) as control point and ends at the midpoint (105,50).
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return true;
                }
                // Smooth through the midpoints
                current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                if (current == null) {
                    return true;
                }
                // Closes the gap between the last midpoint and the point where the finger lifted.
                current.path.lineTo(x, y);
                current = null;
                break;
            // Other actions are consumed but leave the path and lastX/lastY unchanged.
            default:
                return true;
        }
        // Reached only after a handled DOWN, MOVE or UP.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }
}
