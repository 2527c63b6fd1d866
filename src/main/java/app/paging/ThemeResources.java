/*
 * Two public static int fields, each holding a fixed number for a theme.
 */
package app.paging;

public abstract class ThemeResources {
  public static int theme1 = 2132149307;

  public static int theme2 = 2132149897;
}
