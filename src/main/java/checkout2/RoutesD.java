/*
 * Holds the same class-name string as RoutesB.routeB, in a reassignable field.
 */
package checkout2;

public abstract class RoutesD {
    public static String routeD = "checkout2.ZenvedexViewModel";
}
