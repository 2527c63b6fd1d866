/*
 * One-method contract answering whether a given FeatureFlag is on.
 */
package featureflags;

public interface FeatureFlagChecker {
    boolean isEnabled(FeatureFlag key);
}
