/*
 * isTrue always returns true; there is no state or other member.
 */
package widget;

public abstract class DateUtilsBase {

  public static boolean isTrue() {
    return true;
  }
}
