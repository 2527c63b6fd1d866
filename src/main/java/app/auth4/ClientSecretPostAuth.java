package app.auth4;

import net.openid.appauth.ClientAuthentication;

import java.util.HashMap;
import java.util.Map;

public class ClientSecretPostAuth implements ClientAuthentication {

    
    private String clientSecret;

    
    public ClientSecretPostAuth(String clientSecret) {
        // A null secret fails here with NullPointerException.
        this.clientSecret = (String) Preconditions.requireNonNullObject(clientSecret, "clientSecret cannot be null");
    }

    
    @Override
    public final Map getRequestParameters(String clientId) {
        // Each call returns a new mutable map holding both values. getRequestHeaders() returns null, so no header
        // is produced.
        Map map = new HashMap();
        map.put("client_id", clientId);
        map.put("client_secret", clientSecret);
        return map;
    }

    
    @Override
    public final Map getRequestHeaders(String clientId) {
        return null;
    }
}
