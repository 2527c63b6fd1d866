package app.auth4;

import android.util.Base64;

import com.paypal.openid.h_2;

import java.util.Collections;
import java.util.Map;

public class ClientSecretBasicAuth implements h_2 {

    
    private String clientSecret;

    
    public ClientSecretBasicAuth(String clientSecret) {
        // A null secret fails here with NullPointerException, not later while the header is built.
        this.clientSecret = (String) Preconditions.requireNonNullObject(clientSecret, "mClientSecret cannot be null");
    }

    
    @Override
    public final Map b(String clientId) {
        // Returns null, so this scheme contributes nothing through b; the credentials come only
        // from a().
        return null;
    }

    
    @Override
    public final Map a(String clientId) {
        // For example, id "app" with secret "s" gives "app:s", which is sent as "Basic YXBwOnM="
        // with no line breaks.
        String credentials = clientId + ':' + clientSecret;
        String basicAuth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        return Collections.singletonMap("Authorization", basicAuth);
    }
}
