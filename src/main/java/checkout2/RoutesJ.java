/*
 * Holds the same class-name string as RoutesI.routeI, in a reassignable field.
 */
package checkout2;

public abstract class RoutesJ {
    public static String routeJ = "checkout2.CheckoutViewModel2";
}
