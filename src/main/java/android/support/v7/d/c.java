package android.support.v7.d;

public final class c {
    public static final int item_touch_helper_previous_elevation;

    static {
        // Set in the static block, so callers read it at run time.
        item_touch_helper_previous_elevation = 2131165184;
    }
}
