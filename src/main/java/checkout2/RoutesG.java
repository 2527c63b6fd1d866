/*
 * Holds the same class-name string as RoutesH.routeH, in a reassignable field.
 */
package checkout2;

public abstract class RoutesG {
    public static String routeG = "checkout2.CouponViewModel";
}
