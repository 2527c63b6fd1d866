/*
 * Holds the same string as DetailRoutesA.detailRouteA, in its own field.
 */
package app.offlinemode.detail;

public abstract class DetailRoutesB {
    public static String detailRouteB = "com.calralia.offlinemode.detail.GardaTixViewModel";
}
