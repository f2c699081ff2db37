/*
 * Tests for PaintView strokes. Each stroke must keep its own color and width. undo moves the last
 * stroke to redoStrokes and redo moves it back. A new stroke empties the redo list, clearAll
 * empties both lists, and finishDrawing stops new touches.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PaintView's strokes: their own paint, undo/redo, clearing and finishing. */
@RunWith(RobolectricTestRunner.class)
public class PaintViewTest {

    /**
     * JUnit creates a new test object for each test method, so each test gets a fresh view.
     */
    private final PaintView view = new PaintView(RuntimeEnvironment.getApplication());

    private boolean touch(int action, float x, float y) {
        return view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void stroke() {
        // DOWN must return true, or the view would not receive the rest of the gesture.
        assertTrue(touch(ACTION_DOWN, 10, 10));
        touch(ACTION_MOVE, 50, 40);
        touch(ACTION_UP, 90, 60);
    }

    @Test
    public void strokesKeepTheirPaintAndUndoRedo() {
        view.setPaintColor(Color.RED);
        view.setStrokeWidth(5);
        stroke();
        view.setPaintColor(Color.BLUE);
        view.setStrokeWidth(20);
        stroke();
        // The paint settings change between the strokes; if the strokes shared one Paint, the
        // first stroke would report blue and a width of 20.
        PaintView.Stroke first = view.strokes.get(0), second = view.strokes.get(1);
        assertEquals(Color.RED, first.paint.getColor());
        assertEquals(5f, first.paint.getStrokeWidth(), 0f);
        assertEquals(Color.BLUE, second.paint.getColor());
        assertEquals(20f, second.paint.getStrokeWidth(), 0f);

        view.undo();
        assertEquals(1, view.strokes.size());
        assertSame(second, view.redoStrokes.get(0));
        view.redo();
        assertSame(second, view.strokes.get(1));
        assertTrue(view.redoStrokes.isEmpty());

        view.undo();
        // Drawing after an undo must empty redoStrokes, leaving the first stroke and the new one.
        stroke();
        assertEquals(2, view.strokes.size());
        assertTrue(view.redoStrokes.isEmpty());

        // After this undo each list holds one stroke, so clearAll is seen emptying both.
        view.undo();
        view.clearAll();
        assertTrue(view.strokes.isEmpty());
        assertTrue(view.redoStrokes.isEmpty());
    }

    @Test
    public void finishDrawingRefusesTouchesButKeepsStrokes() {
        stroke();
        view.finishDrawing();
        // Touches are refused, but the strokes already drawn are kept.
        assertFalse(touch(ACTION_DOWN, 10, 10));
        assertEquals(1, view.strokes.size());
    }
}
