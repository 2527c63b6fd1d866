/*
 * Opens HttpURLConnections for https URIs only, wraps them with Firebase Performance
 * instrumentation, and sets fixed timeouts with automatic redirects turned off. A single shared
 * INSTANCE is exposed, and the private constructor prevents any other instance.
 */
package network.http;

import static app.auth4.Preconditions.checkArgument;
import static app.auth4.Preconditions.requireNonNullObject;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * A factory that opens https connections.
 */
public final class HttpsConnectionFactory implements UrlConnectionOpener {
    public static final HttpsConnectionFactory INSTANCE = new HttpsConnectionFactory();

    /**
     * 15 seconds to connect and 10 seconds per read, converted to int milliseconds: 15000 and
     * 10000.
     */
    private static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
    private static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    private HttpsConnectionFactory() {

    }

    @Override
    public HttpURLConnection open(Uri url) throws IOException {
        requireNonNullObject(url, "url must not be null");
        // The scheme comparison is exact and case-sensitive, so a URI whose scheme is HTTPS, http
        // or absent fails here before any connection is opened.
        checkArgument("https".equals(url.getScheme()), "only https connections are permitted");

        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url.toString()).openConnection());
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        // A 3xx response goes back to the caller instead of being followed, so no request reaches
        // a URL that skipped the https check above.
        connection.setInstanceFollowRedirects(false);
        return connection;
    }

}
