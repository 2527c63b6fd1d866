/*
 * Holds one static check that always returns true, taking no input.
 */
package checkout2;

public abstract class FeatureFlagsF {
    public static boolean isEnabledF(){
        return true;
    }
}
