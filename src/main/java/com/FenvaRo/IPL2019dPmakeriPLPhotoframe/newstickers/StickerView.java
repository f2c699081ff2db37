/*
 * Draws a list of stickers over the view's own children and turns touches into matrix edits on one
 * current sticker, handlingSticker. addSticker centres a sticker through place, appends it so it
 * is drawn last and hit first, and makes it current. onSizeChanged re-centres stickers added
 * before the first layout. dispatchDraw paints all stickers, then the current one's frame and the
 * icons at the points from iconCentres; findIcon uses the same points for hit-testing.
 * onTouchEvent picks a mode on ACTION_DOWN, and every later move rebuilds the matrix from the
 * downMatrix snapshot plus the total change since the gesture began.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.newstickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the picture that holds stickers and lets the user drag, zoom, rotate, flip and
 * delete them; the current sticker gets a frame with delete, flip and zoom icons on its corners.
 */
public class StickerView extends FrameLayout {

    // The centre of the view, the only position addStickerAt supports
    public static final int CENTER = 1;

    /**
     * Icon diameter in dp. Example: at density 2, iconRadius is 30 * 2 / 2 = 30 px, so each icon
     * is a 60 px square and its touch circle has a 30 px radius.
     */
    private static final int ICON_SIZE_DP = 30;

    // What the finger currently does
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ICON = 2;
    private static final int PINCH = 3;

    /**
     * List order is drawing order. findSticker scans it from the end, so the sticker added last is
     * both on top and hit first.
     */
    final List<Sticker> stickers = new ArrayList<>();
    /**
     * The sticker that gets the frame and icons. It is null when none is selected. It is set by
     * adding a sticker or touching one, and cleared by a tap on empty space or by the delete icon.
     */
    Sticker handlingSticker;
    Drawable deleteIcon;
    Drawable flipIcon;
    Drawable zoomIcon;

    private boolean locked;
    private boolean constrained;
    private StickerListener listener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    /**
     * Distance in px a DRAG must exceed before lifting the finger counts as a drag rather than a
     * click.
     */
    private final int touchSlop;

    // Touch state: the icon pressed, the sticker's matrix and the points when the gesture began
    private int mode = NONE;
    private Drawable currentIcon;
    private boolean moved;
    /**
     * Snapshot of the current sticker's matrix at the start of a gesture. Each move resets the
     * matrix to it, so steps never compound.
     */
    private final Matrix downMatrix = new Matrix();
    private float downX;
    private float downY;
    /**
     * Fixed point for scaling and rotating: the sticker's centre for the zoom icon, or the
     * midpoint of the two fingers for a pinch.
     */
    private final PointF pivot = new PointF();
    private float downDistance;
    private float downAngle;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = ICON_SIZE_DP * density / 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        setWillNotDraw(false);
    }

    /**
     * Must be called for the icons to exist. Without it they stay null, so drawIcon and findIcon
     * skip them and the frame shows with no working controls.
     */
    public void setupDefaults() {
        deleteIcon = ContextCompat.getDrawable(getContext(), R.drawable.sticker_delete);
        zoomIcon = ContextCompat.getDrawable(getContext(), R.drawable.sticker_zoom);
        flipIcon = ContextCompat.getDrawable(getContext(), R.drawable.sticker_flip);
    }

    // A locked view ignores touches and draws no frame or icons, so a saved picture holds none
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    // Keeps a dragged sticker inside the view
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setStickerListener(StickerListener listener) {
        this.listener = listener;
    }

    public void addSticker(Sticker sticker) {
        addStickerAt(sticker, CENTER);
    }

    // Only CENTER is supported: any position centres the sticker
    public void addStickerAt(Sticker sticker, int position) {
        // The sticker is placed before it becomes current, so the first frame draws it centred
        // with its border.
        place(sticker);
        stickers.add(sticker);
        handlingSticker = sticker;
        // The listener runs after the sticker is in the list and current.
        if (listener != null)
            listener.onStickerAdded(this);
        invalidate();
    }

    // Centres the sticker, scaled down to fit if it is larger than the view
    void place(Sticker sticker) {
        // reset discards any earlier move or zoom. flipped is not cleared here.
        sticker.matrix.reset();
        // With no size yet, the matrix stays identity. onSizeChanged places the sticker later.
        if (getWidth() == 0 || getHeight() == 0)
            return; // onSizeChanged places it once the view has a size
        // Capping the scale at 1 means a sticker is never enlarged. Example: a 2000x500 sticker in
        // a 1000x800 view gets scale min(1, 0.5, 1.6) = 0.5, becomes 1000x250, and is moved to (0,
        // 275).
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.width,
                (float) getHeight() / sticker.height));
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.width * scale) / 2,
                (getHeight() - sticker.height * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stickers added before the first layout could not be centred yet
        if (oldw == 0 || oldh == 0)
            for (Sticker sticker : stickers)
                place(sticker);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the stickers lie above them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers)
            sticker.draw(canvas);
        // A locked view, or one with no current sticker, still draws the stickers but no frame or
        // icons.
        if (locked || handlingSticker == null)
            return;
        float[] p = handlingSticker.getMappedPoints();
        // The four edges run top-left to top-right to bottom-right to bottom-left and back, using
        // getMappedPoints' corner order. The frame therefore follows any rotation.
        canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
        float[] c = iconCentres();
        drawIcon(canvas, deleteIcon, c[0], c[1]);
        drawIcon(canvas, flipIcon, c[2], c[3]);
        drawIcon(canvas, zoomIcon, c[4], c[5]);
    }

    private void drawIcon(Canvas canvas, Drawable icon, float x, float y) {
        if (icon == null)
            return;
        // Bounds are set on every draw because the corners move with the sticker.
        icon.setBounds((int) (x - iconRadius), (int) (y - iconRadius),
                (int) (x + iconRadius), (int) (y + iconRadius));
        icon.draw(canvas);
    }

    // Centres of the delete, flip and zoom icons as x,y pairs: the top-left, top-right and
    // bottom-right corners of the frame, taken from the other side when the sticker is flipped
    float[] iconCentres() {
        float[] p = handlingSticker.getMappedPoints();
        boolean f = handlingSticker.flipped;
        // Indexes into getMappedPoints: 0 is the sticker's own top-left, 2 top-right, 4
        // bottom-left, 6 bottom-right. A mirror moves the own left corners to the right, so
        // swapping them keeps delete, flip and zoom at the same visual corners.
        int delete = f ? 2 : 0, flip = f ? 0 : 2, zoom = f ? 4 : 6;
        return new float[]{p[delete], p[delete + 1], p[flip], p[flip + 1], p[zoom], p[zoom + 1]};
    }

    // The icon of the current sticker under (x, y), or null
    private Drawable findIcon(float x, float y) {
        if (handlingSticker == null)
            return null;
        float[] c = iconCentres();
        Drawable[] icons = {deleteIcon, flipIcon, zoomIcon};
        // Icons are tested in the order delete, flip, zoom. When the circles overlap on a small
        // sticker, the first match wins.
        for (int i = 0; i < icons.length; i++)
            if (icons[i] != null && distance(x, y, c[2 * i], c[2 * i + 1]) <= iconRadius)
                return icons[i];
        return null;
    }

    // The topmost sticker under (x, y), or null
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--)
            if (stickers.get(i).contains(x, y))
                return stickers.get(i);
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means this view gets none of the gesture, and touches
        // reach the views below.
        if (locked)
            return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Icons are tested before stickers, so an icon wins over any sticker it overlaps.
                // After an icon hit, the current sticker stays selected.
                currentIcon = findIcon(x, y);
                if (currentIcon == null)
                    handlingSticker = findSticker(x, y);
                mode = currentIcon != null ? ICON : handlingSticker != null ? DRAG : NONE;
                if (mode == NONE) {
                    // No sticker under the finger: the touch goes on to the photo below
                    invalidate();
                    // Declining the down event also means this view gets no later events of this
                    // gesture.
                    return false;
                }
                if (handlingSticker != null) {
                    downMatrix.set(handlingSticker.matrix);
                    // For the zoom icon, the sticker's centre is the pivot, so the sticker grows
                    // and turns about its own middle.
                    pivot.set(handlingSticker.getMappedCenter());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger on a dragged sticker turns the drag into a pinch
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = PINCH;
                    // Marks the gesture as moved, so the pinch is never treated as a tap.
                    moved = true;
                    downMatrix.set(handlingSticker.matrix);
                    pivot.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // moved stays true once set, even if the finger returns to where it started.
                if (distance(x, y, downX, downY) > touchSlop)
                    moved = true;
                if (mode == DRAG) {
                    handlingSticker.matrix.set(downMatrix);
                    // Example: down at (100, 100) and now at (130, 90) gives a move of (30, -10)
                    // from the snapshot, whatever intermediate events came before.
                    handlingSticker.matrix.postTranslate(x - downX, y - downY);
                    if (constrained)
                        constrain(handlingSticker);
                } else if (mode == ICON && currentIcon == zoomIcon) {
                    // The corner under the finger follows it, about the sticker's centre
                    zoomAndRotate(distance(pivot.x, pivot.y, x, y) / distance(pivot.x, pivot.y, downX, downY),
                            angle(pivot.x, pivot.y, x, y) - angle(pivot.x, pivot.y, downX, downY));
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    // Scale is the current spread of the first two fingers over their spread at
                    // ACTION_POINTER_DOWN. Rotation is the change in the angle of the line between
                    // them.
                    zoomAndRotate(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / downDistance,
                            angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - downAngle);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pinch ends; the finger left on the screen no longer moves the sticker
                if (mode == PINCH) {
                    // With mode NONE, the finger still down no longer moves the sticker, and the
                    // final ACTION_UP reports nothing more.
                    mode = NONE;
                    if (listener != null)
                        listener.onStickerZoomFinished(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Icon actions fire when the finger lifts. currentIcon was fixed at the down
                // event, so the action runs wherever the finger is released.
                if (mode == ICON && currentIcon == deleteIcon) {
                    // The sticker is removed before the listener runs, so the listener sees the
                    // view without it.
                    stickers.remove(handlingSticker);
                    handlingSticker = null;
                    if (listener != null)
                        listener.onStickerDeleted(this);
                } else if (mode == ICON && currentIcon == flipIcon) {
                    handlingSticker.flip();
                    if (listener != null)
                        listener.onStickerFlipped(this);
                } else if (mode == ICON && listener != null) {
                    listener.onStickerZoomFinished(this);
                } else if (mode == DRAG && listener != null) {
                    // moved is false when the finger never travelled more than touchSlop from the
                    // down point, so this counts as a click.
                    if (moved)
                        listener.onStickerDragFinished(this);
                    else
                        listener.onStickerClicked(this);
                }
                mode = NONE;
                currentIcon = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                currentIcon = null;
                break;
        }
        // Every handled event redraws, so the frame and icons follow the sticker.
        invalidate();
        return true;
    }

    // Scales and rotates the current sticker from where it was when the gesture began
    private void zoomAndRotate(float scale, float degrees) {
        // Starting again from the snapshot makes scale and degrees totals for the whole gesture.
        // Both transforms use the same pivot, so that point stays fixed.
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, pivot.x, pivot.y);
        handlingSticker.matrix.postRotate(degrees, pivot.x, pivot.y);
    }

    // Shifts the sticker back so its mapped bounds stay within the view
    private void constrain(Sticker sticker) {
        // Uses the axis-aligned box around the mapped corners, so a rotated sticker is held by its
        // bounding box. For a sticker wider or taller than the view, the left or top edge is the
        // one pinned.
        RectF bounds = sticker.getMappedBounds();
        float dx = 0;
        float dy = 0;
        if (bounds.left < 0)
            dx = -bounds.left;
        else if (bounds.right > getWidth())
            dx = getWidth() - bounds.right;
        if (bounds.top < 0)
            dy = -bounds.top;
        else if (bounds.bottom > getHeight())
            dy = getHeight() - bounds.bottom;
        sticker.matrix.postTranslate(dx, dy);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // Degrees from the positive x axis with y pointing down, so positive angles turn clockwise
        // on screen, the same direction as Matrix.postRotate.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
