package app.config3;

public abstract class UrlEndpoints {
  /**
   * Mutable static string.
   */
  public static String urlTag = "sg.u0";
}
