/*
 * Stateless singleton marker: every SimsLoading compares equal, hashes to one constant, and prints
 * as "Loading".
 */
package widget;

public final class SimsLoading implements WidgetMarker {

  public static final SimsLoading INSTANCE = new SimsLoading();

  private SimsLoading() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SimsLoading)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return -618332274;
  }

  @Override
  public String toString() {
    return "Loading";
  }
}
