package widget;

public abstract class WidgetKeys {

  /**
   * Holds one public, mutable static string with a class name.
   */
  public static String widgetPrefix = "widget.WidgetSimViewModel";

}
