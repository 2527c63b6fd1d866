/*
 * Holds one public, mutable static string with a fully qualified class name.
 */
package widget;

public abstract class RefreshKeys {

  public static String refreshPrefix = "com.calralia.widgets.GetWidgetBackgroundViewModel";

}
