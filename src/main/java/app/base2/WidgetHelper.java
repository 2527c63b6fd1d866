/*
 * Package-private class with only an empty public constructor and no state.
 */
package app.base2;

class WidgetHelper {
  public WidgetHelper() {
  }
}
