package widget;

public abstract class WidgetKeysAlt {

  /**
   * Holds one public, mutable static string with a class name.
   */
  public static String widgetPrefixAlt = "widget.WidgetSimViewModel";

}
