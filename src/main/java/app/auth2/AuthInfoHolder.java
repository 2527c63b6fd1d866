/*
 * Holds one process-wide AuthInfo, built with a null argument when the class loads, and returns
 * that same object from every getAuthInfo call on INSTANCE.
 */
package app.auth2;

import com.paypal.android.platform.authsdk.authinterface.AuthInfo;

public final class AuthInfoHolder {

    public static final AuthInfoHolder INSTANCE = new AuthInfoHolder();

    private AuthInfoHolder() {
    }

    private static AuthInfo authInfo = new AuthInfo(null);

    public final AuthInfo getAuthInfo() {
        return authInfo;
    }
}
