/*
 * Holds one public, mutable static string with a fully qualified class name.
 */
package widget;

public abstract class RefreshKeysAlt {

  public static String refreshPrefixAlt = "com.calralia.widgets.GetWidgetBackgroundViewModel";

}
