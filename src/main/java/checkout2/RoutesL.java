/*
 * Holds the same class-name string as RoutesK.routeK, in a reassignable field.
 */
package checkout2;

public abstract class RoutesL {
    public static String routeL = "checkout2.PromotionViewModel";
}
