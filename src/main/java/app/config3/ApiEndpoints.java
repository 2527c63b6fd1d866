/*
 * Exposes one public static string field whose text matches ApiConfig.baseTag exactly.
 */
package app.config3;

public abstract class ApiEndpoints {
  public static String baseTag = "app.config3.EmailChangeViewModel";
}
