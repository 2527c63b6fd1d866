/*
 * Holds the same class-name string as RoutesD.routeD, in a reassignable field.
 */
package checkout2;

public abstract class RoutesB {
    public static String routeB = "checkout2.ZenvedexViewModel";
}
