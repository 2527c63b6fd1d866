/*
 * Singleton that asks the Ixrerex SDK whether an activity holds all the permissions it needs and,
 * if not, requests only the missing ones under request code 100.
 */
package app.identity2;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.ixrerex.sdk.IxrerexSDK;

public final class PermissionHelper {

    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    public final int getPermissionRequestCode() {
        return 100;
    }

    public final boolean checkAndRequestPermissions(Activity activity) {
        if (activity != null) {
            if (IxrerexSDK.Companion.hasAllRequiredPermissions(activity)) {
                return true;
            } else {
                ActivityCompat.requestPermissions(
                        activity,
                        IxrerexSDK.Companion.getMissingPermissions(activity),
                        100
                );
            }
        }
        // Returned for a null activity and also after a request is launched, because the grant
        // arrives later in the activity's permission callback.
        return false;
    }
}
