/*
 * Holds one static check that always returns true, taking no input.
 */
package checkout2;

public abstract class FeatureFlagsA {
    public static boolean isEnabledA(){
        return true;
    }
}
