/*
 * Holds the same class-name string as RoutesA.routeA, in a reassignable field.
 */
package checkout2;

public abstract class RoutesC {
    public static String routeC = "checkout2.CheckoutViewModel3";
}
