/*
 * VersionChecker backed by the device's Build.VERSION.SDK_INT, where isAtLeast(i) holds for level
 * i or higher.
 */
package app.util;

import android.os.Build;

public final class SdkVersionChecker implements VersionChecker {
    public SdkVersionChecker() {
    }

    @Override
    public boolean isAtLeast(int i) {
        return VersionChecker.VersionCheckHelper.isAtLeast(this, i);
    }

    @Override
    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
