/*
 * Immutable value holding a single loading flag; equals, hashCode and toString all derive from
 * that flag alone, so two instances with the same flag compare and hash as equal.
 */
package app.checkout3;

public final class AddNewCardModel {
  private final boolean isLoading;

  public AddNewCardModel(boolean isLoading) {
    this.isLoading = isLoading;
  }

  public final boolean isLoading() {
    return isLoading;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AddNewCardModel)) {
      return false;
    }
    AddNewCardModel other = (AddNewCardModel)obj;
    return isLoading == other.isLoading;
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(isLoading);
  }

  @Override
  public String toString() {
    return "AddNewCardModel(isLoading=" + isLoading + ")";
  }
}
