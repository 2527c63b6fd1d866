/*
 * Holds the same class-name string as RoutesL.routeL, in a reassignable field.
 */
package checkout2;

public abstract class RoutesK {
    public static String routeK = "checkout2.PromotionViewModel";
}
