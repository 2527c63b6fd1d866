/*
 * Stateless singleton marker whose instances all compare equal, with a fixed hash code and the
 * text "Error" from toString.
 */
package widget;

public final class SimsIdle implements WidgetMarker {

  public static final SimsIdle INSTANCE = new SimsIdle();

  private SimsIdle() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SimsIdle)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return -1852810022;
  }

  @Override
  public String toString() {
    return "Error";
  }
}
