/*
 * Holds one static check that always returns true, taking no input.
 */
package checkout2;

public abstract class FeatureFlagsB {
    public static boolean isEnabledB(){
        return true;
    }
}
