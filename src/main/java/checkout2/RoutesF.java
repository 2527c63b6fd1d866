/*
 * Holds the same class-name string as RoutesE.routeE, in a reassignable field.
 */
package checkout2;

public abstract class RoutesF {
    public static String routeF = "checkout2.CheckoutViewModel";
}
