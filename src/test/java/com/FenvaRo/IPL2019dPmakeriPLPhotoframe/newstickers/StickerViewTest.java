/*
 * Touch tests for StickerView. Each test lays out a 400 by 400 view holding one 100 by 100 sticker
 * and records every StickerListener call by method name through a dynamic proxy. The tests feed
 * synthetic DOWN, MOVE and UP events and then check the sticker's mapped bounds, its matrix, the
 * view's package-private fields and the ordered list of listener calls.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers;

import static android.view.MotionEvent.*;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Touch handling of StickerView: drag, constraint, icons, listener calls and locking. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /**
     * The list is compared whole and in order, so a missing or an extra listener call fails the
     * test.
     */
    private final List<String> events = new ArrayList<>();
    private StickerView view;
    private Sticker sticker;

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication());
        // Measuring and laying out before addSticker gives the view its size, so the sticker can
        // be centred: (400 - 100) / 2 = 150.
        view.measure(makeMeasureSpec(400, EXACTLY), makeMeasureSpec(400, EXACTLY));
        view.layout(0, 0, 400, 400);
        view.setupDefaults();
        ShapeDrawable shape = new ShapeDrawable();
        shape.setIntrinsicWidth(100);
        shape.setIntrinsicHeight(100);
        sticker = new DrawableSticker(shape);
        view.addSticker(sticker); // centred: 150..250 both ways
        // The proxy returns null for every call, which is only valid while StickerListener's
        // methods return void or objects.
        view.setStickerListener((StickerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{StickerListener.class}, (p, m, a) -> {
                    events.add(m.getName());
                    return null;
                }));
    }

    private boolean touch(int action, float x, float y) {
        // The return value is whether the view took the event, which the locked test relies on.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    // DOWN at (x0, y0), MOVE to (x1, y1), UP there; a tap when both points are the same
    private void gesture(float x0, float y0, float x1, float y1) {
        touch(ACTION_DOWN, x0, y0);
        touch(ACTION_MOVE, x1, y1);
        touch(ACTION_UP, x1, y1);
    }

    @Test
    public void dragMovesStickerAndConstrainedDragStaysInside() {
        // Dragging by (30, 10) moves the bounds from 150..250 to 180..280 across and 160..260
        // down. The gesture moved, so no click is reported.
        gesture(200, 200, 230, 210);
        assertEquals(new RectF(180, 160, 280, 260), sticker.getMappedBounds());
        assertEquals(asList("onStickerDragFinished"), events);

        view.setConstrained(true);
        // Unconstrained, a move of (800, -1000) would put the sticker at 980..1080 across and
        // -840..-740 down; constrained, it is held inside the 400 by 400 view against the right
        // and top edges.
        gesture(230, 210, 1030, -790);
        assertEquals(new RectF(300, 0, 400, 100), sticker.getMappedBounds());
    }

    @Test
    public void tapAndIconsReportToListener() {
        gesture(200, 200, 200, 200);
        // Indices 0-1 are the delete icon, 2-3 the flip icon and 4-5 the zoom icon, each as an x,
        // y pair.
        float[] c = view.iconCentres();
        gesture(c[4], c[5], 300, 300); // zoom icon, from 50 to 100 px off the centre
        // Doubling the distance scales the sticker by 2 about its centre (200, 200), so 150..250
        // becomes 100..300.
        assertEquals(new RectF(100, 100, 300, 300), sticker.getMappedBounds());

        // The icons follow the sticker's corners, so they are read again after each change.
        c = view.iconCentres();
        gesture(c[2], c[3], c[2], c[3]);
        float[] v = new float[9];
        sticker.matrix.getValues(v);
        assertTrue(sticker.flipped);
        // Flipping negates the x scale, so the 2 left by the zoom becomes -2.
        assertEquals(-2f, v[Matrix.MSCALE_X], 1e-4f);

        c = view.iconCentres();
        gesture(c[0], c[1], c[0], c[1]);
        assertTrue(view.stickers.isEmpty());
        assertNull(view.handlingSticker);
        assertEquals(asList("onStickerClicked", "onStickerZoomFinished", "onStickerFlipped",
                "onStickerDeleted"), events);
    }

    @Test
    public void lockedViewAndEmptySpaceDoNotTakeTouches() {
        view.setLocked(true);
        // A locked view refuses the DOWN, so the MOVE is refused too and the sticker stays where
        // it was.
        assertFalse(touch(ACTION_DOWN, 200, 200));
        assertFalse(touch(ACTION_MOVE, 260, 260));
        touch(ACTION_UP, 260, 260);
        assertEquals(new RectF(150, 150, 250, 250), sticker.getMappedBounds());
        assertTrue(events.isEmpty());

        view.setLocked(false);
        // Unlocked, a DOWN on empty space away from the sticker and its icons is still refused.
        assertFalse(touch(ACTION_DOWN, 20, 20));
    }
}
