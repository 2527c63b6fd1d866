/*
 * Three public static int fields with fixed numbers, one per color name.
 */
package app.paging;

public abstract class ColorResources {
  public static int primaryColor = 2130969928;

  public static int secondaryColor = 2130969945;

  public static int surfaceColor = 2130969946;
}
