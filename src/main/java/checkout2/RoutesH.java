/*
 * Holds the same class-name string as RoutesG.routeG, in a reassignable field.
 */
package checkout2;

public abstract class RoutesH {
    public static String routeH = "checkout2.CouponViewModel";
}
