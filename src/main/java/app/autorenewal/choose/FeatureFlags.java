/*
 * Reports a feature switch that is fixed on: isEnabled always returns true.
 */
package app.autorenewal.choose;

public abstract class FeatureFlags {
	public static boolean isEnabled() {
		return true;
	}
}
