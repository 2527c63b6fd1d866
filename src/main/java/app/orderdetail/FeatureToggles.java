/*
 * Toggle check hard-wired to report enabled for every caller.
 */
package app.orderdetail;

public abstract class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
