/*
 * Exposes one public static string field set to a qualified class name.
 */
package app.checkout3;

public abstract class RouteNames {
  public static String routeName = "app.checkout3.CheckoutViewModel";
}
