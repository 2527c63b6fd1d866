/*
 * Exposes one public static string field holding the same text as RouteNames.routeName.
 */
package app.checkout3;

public abstract class ScreenNames {
  public static String screenName = "app.checkout3.CheckoutViewModel";
}
