/*
 * Holds one layout resource id in a mutable public static int.
 */
package com.calralia.freemium;

public abstract class FreemiumLayoutIds {
  public static int layoutResId = 2131624105;
}
