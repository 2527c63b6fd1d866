/*
 * Exposes one public static string field set to a qualified class name.
 */
package app.config3;

public abstract class UrlConfig {
  public static String urlTag = "app.config3.PasswordUpdateViewModel";
}
