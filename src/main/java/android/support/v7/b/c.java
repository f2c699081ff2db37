/*
 * Declares three public int constants; the one assigned in the static initializer is not a
 * compile-time constant, so it is read at run time rather than copied into callers.
 */
package android.support.v7.b;

public final class c {
    public static final int cardview_compat_inset_shadow;
    public static final int cardview_default_elevation = 2131099652;
    public static final int cardview_default_radius = 2131099651;

    static {
        cardview_compat_inset_shadow = 2131099653;
    }
}
