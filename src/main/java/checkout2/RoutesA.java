/*
 * Holds the same class-name string as RoutesC.routeC, in a reassignable field.
 */
package checkout2;

public abstract class RoutesA {
    public static String routeA = "checkout2.CheckoutViewModel3";
}
