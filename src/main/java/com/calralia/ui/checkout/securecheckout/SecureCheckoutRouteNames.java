/*
 * Stores SecureCheckoutViewModel's fully qualified class name, the same value
 * SecureCheckoutClassNames holds.
 */
package com.calralia.ui.checkout.securecheckout;

public abstract class SecureCheckoutRouteNames {
  public static String className = "com.calralia.ui.checkout.securecheckout.SecureCheckoutViewModel";
}
