/*
 * Keeps one child per adapter item, rebuilt whenever the adapter is set or reports a change, and
 * lays them out in a row shifted left by offset. onMeasure adds up the children's widths into
 * contentWidth. clamp uses contentWidth to keep offset between 0 and contentWidth minus the view
 * width, and both onLayout and drags pass offset through it. Every touch is taken from the
 * children. onTouchEvent tells a drag from a tap by touchSlop: a drag scrolls, and a tap maps x to
 * a child index, which is also the adapter position.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A one-row list that lays its adapter's views side by side, scrolls sideways under a finger and
 * reports a tap on an item to its OnItemClickListener. It holds a child for every item (the lists
 * are short), so there is no recycling.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels scrolled. 0 puts the first item flush with the left edge.
     */
    private int offset;
    /**
     * Sum of the children's measured widths. It is valid only after onMeasure.
     */
    private int contentWidth;
    private final int touchSlop;
    private float downX;
    /**
     * offset when the finger went down. A drag sets offset to this plus the total finger travel,
     * so small moves never accumulate rounding.
     */
    private int downOffset;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any data change rebuilds every child. Nothing is kept from the old children.
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering the old adapter keeps it from rebuilding this list after it has been
            // replaced.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter always starts scrolled to its first item.
        offset = 0;
        rebuild();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // No selection in this list
    }

    // One child per adapter item, in adapter order, so child index == position
    private void rebuild() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // convertView is always null, so every item is freshly created and adapter view
                // holders are never reused.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Used only when the adapter's view has no params: width follows its content
                    // and height fills the list.
                    params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Adding children without requesting a layout each time. The single requestLayout
                // after the loop covers them all.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children get the list's height; their widths are their own
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A fixed width is used exactly. Any other value, including MATCH_PARENT, lets the
            // child pick its own width.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // With an exact parent height, MATCH_PARENT gets exactly the list height and
            // WRAP_CONTENT gets at most it.
            child.measure(childWidthSpec, getChildMeasureSpec(heightSpec, 0, params.height));
            contentWidth += child.getMeasuredWidth();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The content may have shrunk since the last scroll
        offset = clamp(offset);
        layoutChildren();
    }

    // Left to right from the scroll offset, centred vertically
    private void layoutChildren() {
        int x = -offset;
        int height = getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example: a 100 px child in a 120 px list is placed at y = 10.
            int y = (height - h) / 2;
            child.layout(x, y, x + w, y + h);
            x += w;
        }
    }

    private int clamp(int value) {
        // Example: contentWidth 900 in a 400 px view allows 0 to 500. When the content is narrower
        // than the view, the upper limit is negative and max pins offset to 0, so nothing scrolls.
        return Math.max(0, Math.min(value, contentWidth - getWidth()));
    }

    // All touches are handled here; the children only show the items
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true makes the list the target of every gesture, even one that starts on a
        // child.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = offset;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which scrolls toward later items.
                float dx = downX - event.getX();
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        // Once a drag starts, the parent can no longer take the gesture for its
                        // own scrolling.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // Example: downOffset 100 and a finger 60 px left of its start give 160, which
                    // is then clamped.
                    int newOffset = clamp(downOffset + (int) dx);
                    if (newOffset != offset) {
                        offset = newOffset;
                        // Only positions change during a drag, so children are laid out again
                        // without being measured.
                        layoutChildren();
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Any lift that never crossed touchSlop is a tap. Child bounds already include
                    // offset, so x is compared in view coordinates.
                    int position = positionAt(event.getX());
                    if (position >= 0) {
                        // Child index equals adapter position because rebuild adds children in
                        // adapter order.
                        performItemClick(getChildAt(position), position, adapter.getItemId(position));
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    // The item whose column holds x, or -1
    private int positionAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The right edge is excluded, so a point on a shared border belongs to the item on the
            // right.
            if (x >= child.getLeft() && x < child.getRight()) {
                return i;
            }
        }
        return -1;
    }
}
