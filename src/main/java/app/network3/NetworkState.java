/*
 * An immutable value holding four network flags: connected, validated, metered and not-roaming.
 * Equality and hashing use all four flags, so two instances with the same flags are
 * interchangeable as map keys.
 */
package app.network3;

public final class NetworkState {
  private final boolean connected;
  private final boolean validated;
  private final boolean metered;
  private final boolean notRoaming;

  public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
    this.connected = connected;
    this.validated = validated;
    this.metered = metered;
    this.notRoaming = notRoaming;
  }

  public final boolean getConnected() {
    return this.connected;
  }

  public final boolean getMetered() {
    return this.metered;
  }

  public final boolean getNotRoaming() {
    return this.notRoaming;
  }

  public final boolean getValidated() {
    return this.validated;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The instanceof test is also false for null, so equals(null) returns false.
    if (!(obj instanceof NetworkState)) {
      return false;
    }
    NetworkState networkState = (NetworkState) obj;
    return this.connected == networkState.connected &&
        this.validated == networkState.validated &&
        this.metered == networkState.metered &&
        this.notRoaming == networkState.notRoaming;
  }

  public int hashCode() {
    // Combines the flags with a multiplier of 31 in field order, with true hashing to 1231. For
    // example, all four flags true gives ((1231*31+1231)*31+1231)*31+1231 = 37895104.
    return (((((Boolean.hashCode(this.connected) * 31) +
        Boolean.hashCode(this.validated)) * 31) +
        Boolean.hashCode(this.metered)) * 31) +
        Boolean.hashCode(this.notRoaming);
  }

  public String toString() {
    return "NetworkState(isConnected=" + this.connected + ", isValidated=" + this.validated + ", isMetered=" + this.metered + ", isNotRoaming=" + this.notRoaming + ")";
  }
}
