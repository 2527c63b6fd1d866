/*
 * Holds one static check that always returns true, taking no input.
 */
package checkout2;

public abstract class FeatureFlagsD {
    public static boolean isEnabledD(){
        return true;
    }
}
