/*
 * Two public static int fields with fixed numbers for a header and a footer.
 */
package app.paging;

public abstract class LayoutResources {
  public static int headerLayout = 2131233132;

  public static int footerLayout = 2131233136;
}
