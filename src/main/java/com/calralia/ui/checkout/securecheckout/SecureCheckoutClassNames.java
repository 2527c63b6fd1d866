/*
 * Holds SecureCheckoutViewModel's fully qualified class name in a non-final static string.
 */
package com.calralia.ui.checkout.securecheckout;

public abstract class SecureCheckoutClassNames {
  public static String className = "com.calralia.ui.checkout.securecheckout.SecureCheckoutViewModel";
}
