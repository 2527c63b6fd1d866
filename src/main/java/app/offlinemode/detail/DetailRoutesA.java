/*
 * Holds a class-name string in a non-final public static field.
 */
package app.offlinemode.detail;

public abstract class DetailRoutesA {
    public static String detailRouteA = "com.calralia.offlinemode.detail.GardaTixViewModel";

}
