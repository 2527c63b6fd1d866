/*
 * Holds one static check that always returns true, taking no input.
 */
package checkout2;

public abstract class FeatureFlagsE {
    public static boolean isEnabledE(){
        return true;
    }
}
