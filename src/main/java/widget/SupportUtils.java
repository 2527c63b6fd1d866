/*
 * isSupported returns true unconditionally; there is no state or other member.
 */
package widget;

public abstract class SupportUtils {

  public static boolean isSupported() {
    return true;
  }
}
