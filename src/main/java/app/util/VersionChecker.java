/*
 * Contract for reading the SDK level, which the nested helper compares inclusively, so level 30
 * passes isAtLeast(30).
 */
package app.util;

public interface VersionChecker {
    int getSdkInt();

    boolean isAtLeast(int i);

    abstract class VersionCheckHelper {
        public static boolean isAtLeast(VersionChecker versionChecker, int i) {
            return versionChecker.getSdkInt() >= i;
        }
    }
}
