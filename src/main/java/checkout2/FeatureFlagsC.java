/*
 * Holds one static check that always returns true, taking no input.
 */
package checkout2;

public abstract class FeatureFlagsC {
    public static boolean isEnabledC(){
        return true;
    }
}
