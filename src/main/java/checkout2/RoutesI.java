/*
 * Holds the same class-name string as RoutesJ.routeJ, in a reassignable field.
 */
package checkout2;

public abstract class RoutesI {
    public static String routeI = "checkout2.CheckoutViewModel2";
}
