/*
 * Implements AppAuth client authentication by sending the client id and secret as an HTTP Basic
 * Authorization header.
 */
package app.auth4;

import android.util.Base64;

import net.openid.appauth.ClientAuthentication;

import java.util.Collections;
import java.util.Map;

public class ClientSecretBasicAuth implements ClientAuthentication {

    
    private String clientSecret;

    
    public ClientSecretBasicAuth(String clientSecret) {
        // A null secret fails here with NullPointerException, not later when headers are built.
        this.clientSecret = (String) Preconditions.requireNonNullObject(clientSecret, "mClientSecret cannot be null");
    }

    
    @Override
    public final Map getRequestParameters(String clientId) {
        // Returns null, so this scheme contributes nothing through getRequestParameters; the credentials come only
        // from getRequestHeaders().
        return null;
    }

    
    @Override
    public final Map getRequestHeaders(String clientId) {
        String credentials = clientId + ':' + clientSecret;
        // Example: id "app" and secret "s3" become "app:s3", then Base64 without line breaks, so
        // the header value stays on one line; getBytes() uses the platform default charset.
        String basicAuth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        return Collections.singletonMap("Authorization", basicAuth);
    }
}
