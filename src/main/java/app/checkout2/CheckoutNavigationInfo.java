/*
 * Immutable value object carrying a freemium flag, a package id and a SIM id. Equality, hashing
 * and the text form all use exactly these three fields, so two instances built from equal values
 * are interchangeable, including as map keys.
 */
package app.checkout2;

public final class CheckoutNavigationInfo {
	private final boolean isFreemium;
	private final int packageId;
	private final int simId;

	public CheckoutNavigationInfo(boolean isFreemium, int packageId, int simId) {
		this.isFreemium = isFreemium;
		this.packageId = packageId;
		this.simId = simId;
	}

	public final boolean isFreemium() {
		return this.isFreemium;
	}

	public final int getPackageId() {
		return this.packageId;
	}

	public final int getSimId() {
		return this.simId;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CheckoutNavigationInfo)) {
			return false;
		}
		CheckoutNavigationInfo checkoutNavigationInfo = (CheckoutNavigationInfo) obj;
		// Any single differing field makes the two unequal; the instanceof check above already
		// returns false for null.
		if (this.isFreemium != checkoutNavigationInfo.isFreemium || this.packageId != checkoutNavigationInfo.packageId || this.simId != checkoutNavigationInfo.simId) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Uses the usual 31-multiplier scheme, e.g. isFreemium=true (hash 1231), packageId=2,
		// simId=3 gives (1231*31+2)*31+3 = 1183056.
		return (((Boolean.hashCode(this.isFreemium) * 31) + Integer.hashCode(this.packageId)) * 31) + Integer.hashCode(this.simId);
	}

	public String toString() {
		return "CheckoutNavigationInfo(isFreemium=" + this.isFreemium + ", packageId=" + this.packageId + ", simId=" + this.simId + ")";
	}
}
