/*
 * Holds the same class-name string as RoutesF.routeF, in a reassignable field.
 */
package checkout2;

public abstract class RoutesE {
    public static String routeE = "checkout2.CheckoutViewModel";
}
