package app.auth4;

import android.util.Base64;

import net.openid.appauth.ClientAuthentication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Authenticates with the client_id in the authorization header (Basic auth).
 */
public class ClientIdBasicAuth implements ClientAuthentication {

    
    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only instance.
     */
    public static final ClientIdBasicAuth INSTANCE = new ClientIdBasicAuth();

    private ClientIdBasicAuth() {
    }

    
    @Override
    public Map getRequestHeaders(String clientId) {
        // For example, "app" yields the header value "Basic YXBw".
        String clientIdAuth = Base64.encodeToString(clientId.getBytes(), Base64.NO_WRAP);

        Map map = new HashMap();
        map.put("Authorization", "Basic " + clientIdAuth);
        // client_id is returned next to the header. getRequestParameters() returns an immutable single-entry map
        // holding just the id.
        map.put("client_id", clientId);
        return map;
    }

    
    @Override
    public Map getRequestParameters(String clientId) {
        return Collections.singletonMap("client_id", clientId);
    }
}
