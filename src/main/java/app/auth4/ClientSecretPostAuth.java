package app.auth4;

import com.paypal.openid.h_2;

import java.util.HashMap;
import java.util.Map;

public class ClientSecretPostAuth implements h_2 {

    
    private String clientSecret;

    
    public ClientSecretPostAuth(String clientSecret) {
        // A null secret fails here with NullPointerException.
        this.clientSecret = (String) Preconditions.requireNonNullObject(clientSecret, "clientSecret cannot be null");
    }

    
    @Override
    public final Map b(String clientId) {
        // Each call returns a new mutable map holding both values. a() returns null, so no header
        // is produced.
        Map map = new HashMap();
        map.put("client_id", clientId);
        map.put("client_secret", clientSecret);
        return map;
    }

    
    @Override
    public final Map a(String clientId) {
        return null;
    }
}
