package app.config3;

public abstract class UrlConfig {
  /**
   * Mutable static string.
   */
  public static String urlTag = "sg.u0";
}
