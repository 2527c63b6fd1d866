/*
 * Exposes one public static string field set to a qualified class name.
 */
package app.config3;

public abstract class ApiConfig {
  public static String baseTag = "app.config3.EmailChangeViewModel";
}
