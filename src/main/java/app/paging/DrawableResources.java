/*
 * Two public static int fields, each holding a fixed number for an icon name.
 */
package app.paging;

public abstract class DrawableResources {
  public static int logoIcon = 2131100774;

  public static int placeholderIcon = 2131100775;
}
