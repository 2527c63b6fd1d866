/*
 * Holds one resource id in a mutable public static int that any code can read or overwrite.
 */
package com.calralia.freemium;

public abstract class FreemiumIconIds {
  public static int iconResId = 2131232250;
}
