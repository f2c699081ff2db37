package android.support.v7.d;

public final class b {
    public static final int item_touch_helper_max_drag_scroll_per_frame;
    public static final int item_touch_helper_swipe_escape_max_velocity;
    public static final int item_touch_helper_swipe_escape_velocity;

    static {
        // Assigned in the static block, so these are not compile-time constants and are never
        // inlined into callers.
        item_touch_helper_max_drag_scroll_per_frame = 2131099648;
        item_touch_helper_swipe_escape_max_velocity = 2131099650;
        item_touch_helper_swipe_escape_velocity = 2131099649;
    }
}
